package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.domain.requests.PassLogRequest

/**
 * The PASS log repository: sends a batch of PASS logs through the injected executor
 * (ExecutorModule's PassLogRepository).
 */
class PassLogHandler : PassLogUseCase() {
    @Inject
    lateinit var executor: PassLogRepository

    override fun createUseCases(): ArrayList<BaseRequestHandler<*, *>> = arrayListOf(executor)

    override fun attachComponent(component: MainSubcomponent) {
        component.inject(this)
    }

    override suspend fun requestPassLog(request: PassLogRequest): Result2<String> = executor(request)
}
