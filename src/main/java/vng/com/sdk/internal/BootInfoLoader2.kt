/*
 * Loads boot info by asking the remote request handler first and falling back to the locally
 * stored copy, repeating that step while the result is not a success. attachComponent injects both
 * handlers, and createUseCases also returns them. A successful result is logged as JSON.
 * saveBootInfo writes only to the local handler.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.domain.requests.BootRequest
import vng.com.sdk.internal.core.helper.SdkLogger as DebugLogger

class BootInfoLoader2: BootUseCase2() {
    /**
     * Lateinit: reading either handler before attachComponent has injected it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var bootInfoLocalExecutor: BootUseCase

    @Inject
    lateinit var bootInfoExecutor: BootRequestHandler

    override fun createUseCases(): ArrayList<BaseRequestHandler<*, *>> {
        return ArrayList(listOf(bootInfoLocalExecutor, bootInfoExecutor))
    }

    override fun attachComponent(component: MainSubcomponent) {
        component
            .inject(this)
    }

    override suspend fun requestBoot(request: BootRequest): DataState<BootInfo> {
        // Up to three attempts: remote first, then the locally stored boot info.
        return retryWithDelays(3L, this::isFailure) { _ ->
            bootInfoExecutor
                .execute(request)
                .takeIf { it is Result2.Success }
                ?: bootInfoLocalExecutor
                    .execute(request)
                    .also {
                        // Only data from the local fallback is flagged as not remote; a remote
                        // success passes through unchanged.
                        if (it is Result2.Success) {
                            val data: BootInfo = it.executeRequest()
                            data.setRemote(false)
                        }
                    }
        }
            .also {
                if (it is Result2.Success) {
                    val data: BootInfo = it.executeRequest()
                    DebugLogger.debug(
                        DebugLogger.Tag.boot(),
                        "Boot info retrieved: ${data.toJson()}"
                    )
                }
            }
    }

    private fun isFailure(it: DataState<BootInfo>): Boolean {
        return it !is Result2.Success
    }

    override suspend fun saveBootInfo(info: BootInfo) {
        bootInfoLocalExecutor
            .saveCached(info)
    }
}
