/*
 * Publishes a successful discovery result to the core's discovery state and, when Unity init is
 * enabled, refreshes analytics afterwards.
 */
package vng.com.sdk.internal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vng.com.sdk.internal.core.data.models.ApolloDiscoveryData
import vng.com.sdk.internal.core.data.models.BootInfo

internal class DiscoveryResultHandler(
    private val core: SdkCore,
    private val info: BootInfo
) {
    suspend operator fun invoke(result: Result2<*>) {
        if (result !is Result2.Success) return
        val data = RequestExecutor.executeRequest(result) as ApolloDiscoveryData
        core.discoveryState.value = data
        if (!info.enableInitUnity) return
        // RefreshInfoAction runs on the main dispatcher, only after the new state has been stored.
        withContext(Dispatchers.Main) {
            RefreshInfoAction(core)()
        }
    }
}
