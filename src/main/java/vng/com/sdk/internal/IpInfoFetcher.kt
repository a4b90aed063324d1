/*
 * Keeps the cached IP info inside the game config data store. loadCached reads the config's ipInfo
 * field, which may be null, and saveCached sets that field and writes the config back.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.IPInfo

open class IpInfoFetcher(
    val gameConfigProvider: ConfigRepository<GameConfig>
): CountryRepository() {
    override suspend fun loadCached(): IPInfo? {
        return fetchIpInfoSuspend()
    }

    override suspend fun saveCached(info: IPInfo) {
        applyIpInfoSuspend(info)
    }

    private suspend fun fetchIpInfoSuspend(): IPInfo? {
        return gameConfigProvider
            .getDataStoreNonBlocking()
            .ipInfo
    }

    private suspend fun applyIpInfoSuspend(info: IPInfo) {
        gameConfigProvider
            .updateDataStoreAsync { c ->
                c.ipInfo = info
                c
            }
    }
}
