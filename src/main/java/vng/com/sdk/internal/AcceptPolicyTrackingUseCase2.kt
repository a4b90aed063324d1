/*
 * Wraps the injected executor's accept-policy-tracking call in retryWithDelays, which is asked for
 * another attempt whenever the result is not a Result2.Success.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.domain.requests.AcceptPolicyTrackingRequest

internal class AcceptPolicyTrackingUseCase2 : AcceptPolicyTrackingUseCase() {
    @Inject
    lateinit var acceptPolicyTrackingExecutor: AcceptPolicyTrackingService

    /**
     * The executor is the only handler in the returned list.
     */
    override fun createUseCases(): ArrayList<BaseRequestHandler<*, *>> {
        return arrayListOf(
            acceptPolicyTrackingExecutor
        )
    }

    override fun attachComponent(component: MainSubcomponent) {
        component.inject(this)
    }

    override suspend fun acceptPolicyTracking(request: AcceptPolicyTrackingRequest): Result2<String> {
        return retryWithDelays(
            shouldRetry = ::isNotErrorResult,
            timeoutMs = 10000L,
        ) { acceptPolicyTrackingExecutor.execute(request) }
    }

    /**
     * True for every result other than Success, so only a Success answers no to shouldRetry.
     */
    private fun isNotErrorResult(result: Result2<*>) = result !is Result2.Success
}
