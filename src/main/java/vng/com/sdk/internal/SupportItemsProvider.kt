/*
 * Reads the game config without suspending and returns its support item list. The result is null
 * when bootInfo, loginChannel or support is absent.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.ItemData

class SupportItemsProvider @Inject constructor(
    val gameConfig: DataStoreProvider<GameConfig>,
) : BaseViewModel() {

    fun getSupportItems(): List<ItemData>? {
        val dataStore = getDataStoreBlocking(gameConfig)
        return dataStore.bootInfo?.loginChannel?.support?.items
    }
}
