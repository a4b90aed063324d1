/*
 * Forwards PASS log requests to an injected repository; attachComponent must run first, since
 * createUseCases and requestPassLog both read passLogRepository.
 */
package vng.com.sdk.internal

import java.util.ArrayList
import javax.inject.Inject
import vng.com.sdk.internal.core.domain.requests.PassLogRequest

/** The PASS log repository: sends each PassLogRequest through its executor. */
class PassLogTarget : PassLogUseCase() {
    /**
     * Set only by attachComponent; reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var passLogRepository: PassLogRepository

    override fun createUseCases(): ArrayList<BaseRequestHandler<*, *>> {
        return arrayListOf(passLogRepository)
    }

    override fun attachComponent(component: MainSubcomponent) {
        component.inject(this)
    }

    /**
     * Returns the repository's Result2 unchanged, with no retry or mapping.
     */
    override suspend fun requestPassLog(request: PassLogRequest): Result2<String> {
        return passLogRepository.execute(request)
    }
}
