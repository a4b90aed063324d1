package vng.com.sdk.internal

/** The screens' injection subcomponent under the name its Kotlin callers use. */
typealias SdkSubcomponent2 = InjectionComponent
