/*
 * Builds the login-success log flow and suspends until collecting it ends.
 */
package vng.com.sdk.internal

import kotlinx.coroutines.flow.collect

internal suspend fun flowCollectCoroutine(sdk:SdkCore){
    val flow = sdk.getLoginSuccessTracker().sendLogLogin(true, null, null, true)
    // Collecting with no action runs the flow only for its side effects.
    flow.collect()
}
