package vng.com.sdk.internal

/** The social controllers' maker and cache (SocialManager) under the name the login view model uses. */
typealias SdkSocialCreator = SocialManager
