/*
 * Registers the injected LogRequestHandler as this log use case's only handler. It forwards
 * sendLog straight to it. attachComponent must inject the handler before createUseCases or sendLog
 * use it.
 */
package vng.com.sdk.internal

import java.util.ArrayList
import javax.inject.Inject
import vng.com.sdk.internal.core.domain.requests.ALogRequest

class SendLogRequestHandler : LogUseCase() {
    @Inject
    lateinit var sendLogExecutor: LogRequestHandler

    override fun createUseCases(): ArrayList<BaseRequestHandler<*, *>> {
        return arrayListOf(sendLogExecutor)
    }

    override fun attachComponent(component: MainSubcomponent) {
        component.inject(this)
    }

    /**
     * No work is done here; the executor's Result2 is returned as-is.
     */
    override suspend fun sendLog(request: ALogRequest): Result2<String> {
        return sendLogExecutor.execute(request)
    }
}
