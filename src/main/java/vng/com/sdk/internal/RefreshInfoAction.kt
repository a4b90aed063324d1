/*
 * Invoking it asks the core to set analytics enabled, and it takes no arguments.
 */
package vng.com.sdk.internal

internal class RefreshInfoAction(
    private val core: SdkCore
) {
    operator fun invoke() {
        core.setAnalyticsEnabled()
    }
}
