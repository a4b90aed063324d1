package vng.com.sdk.internal

/**
 * Passes the current user info, if any, to [connectApollo]
 */
internal fun SdkCore.userInfoCollector() {
    // Does nothing while no user info is set, and reads only the current value.
    userInfoFlow.value?.let { connectApollo(it) }
}
