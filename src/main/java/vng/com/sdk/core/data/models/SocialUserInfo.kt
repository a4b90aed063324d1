package vng.com.sdk.core.data.models

import vng.com.sdk.internal.LoginType

/**
 * What a social provider, or the typed login and register forms, hand over to create a user:
 * the provider's user id, name and tokens, or the typed email and passwords. userToken is the
 * token sent to the server as oauthCode.
 */
data class SocialUserInfo(
    val userID: String? = null,
    val name: String? = null,
    val displayName: String? = null,
    val idToken: String? = null,
    val email: String? = null,
    val locale: String? = null,
    val loginType: LoginType = LoginType.UNKNOWN,
    val userToken: String? = null,
    val tokenForBusiness: String? = null,
    val clientID: String? = null,
    val password: String? = null,
    val password2nd: String? = null
)
