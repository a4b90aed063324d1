/*
 * Keeps boot info inside the encrypted game config. Loading reads the stored config without
 * blocking and returns its boot info, and saving applies the given info to the stored config
 * asynchronously.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.data.models.GameConfig

open class BootInfoLoader(
    private val gameConfig: EncryptedDataStoreSerializer<GameConfig>
) : BootUseCase() {

    override suspend fun loadCached(): BootInfo {
        val config = getDataStoreNonBlocking(gameConfig)
        return config.bootInfo
    }

    override suspend fun saveCached(info: BootInfo) {
        gameConfig.updateDataStoreAsync {
            it.applyBootInfo(info)
            it
        }
    }
}
