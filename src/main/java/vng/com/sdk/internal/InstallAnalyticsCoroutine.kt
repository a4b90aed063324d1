package vng.com.sdk.internal

import vng.com.sdk.VGSDKAnalytics

/**
 * Always tracks installation and sends an install analytics event only when shouldInstall is true.
 * onComplete runs last in both cases.
 */
internal suspend fun installAnalyticsCoroutine(sdk: SdkCore, shouldInstall: Boolean, onComplete: () -> Unit){
    sdk.trackInstallation()
    if(shouldInstall){
        val myMap = hashMapOf<String, Any>().apply {
            // A missing install time is sent as an empty string.
            put("installation", InstallTimeTracker.getInstallTime(sdk.contextSdk) ?: "")
        }
        VGSDKAnalytics.install(myMap)
    }
    onComplete()
}
