/*
 * Sends tracking submissions straight to an injected SubmitTrackingApi; attachComponent must
 * inject it before createUseCases or submitTracking touches the lateinit field.
 */
package vng.com.sdk.internal

import javax.inject.Inject

import vng.com.sdk.internal.core.domain.requests.SubmitTrackingRequest

/*
 * Usecase submit tracking
 */
class SubmitTrackingUseCase : TrackingRepository() {
    @Inject
    lateinit var submitTrackingExecutor: SubmitTrackingApi
    override fun createUseCases(): ArrayList<BaseRequestHandler<*,*>> {
        return arrayListOf(submitTrackingExecutor)
    }

    override fun attachComponent(component: MainSubcomponent) {
        component.inject(this)
    }
    override suspend fun submitTracking(request: SubmitTrackingRequest): Result2<String?> {

        // Invokes the executor as a function and returns its Result2 as is.
        return submitTrackingExecutor(request)
    }
}
