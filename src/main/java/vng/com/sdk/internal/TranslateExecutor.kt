/*
 * Sends each translation request to the free or the private injected executor according to its
 * runtime type and returns that executor's DataState. Both executors are lateinit and are listed
 * by createUseCases, so injection must happen before createUseCases or translate runs.
 */
package vng.com.sdk.internal

import javax.inject.Inject

import vng.com.sdk.internal.core.domain.requests.FreeTranslateRequest
import vng.com.sdk.internal.core.domain.requests.ITranslateRequest
import vng.com.sdk.internal.core.domain.requests.PrivateTranslateRequest

class TranslateExecutor : TranslateHandler() {

    @Inject lateinit var freeTranslateExecutor: FreeTranslateExecutor
    @Inject lateinit var privateTranslateExecutor: PrivateTranslateApi

    override fun createUseCases(): ArrayList<BaseRequestHandler<*, *>> {
        return arrayListOf(freeTranslateExecutor, privateTranslateExecutor)
    }

    override fun attachComponent(component: MainSubcomponent) {
        component.inject(this)
    }

    override suspend fun translate(request: ITranslateRequest): DataState<String> {
        // Any other ITranslateRequest returns a Failure with NOCODE and the request's
        // translationInfo description instead of throwing.
        return when (request) {
            is FreeTranslateRequest -> freeTranslateExecutor.execute(request)
            is PrivateTranslateRequest -> privateTranslateExecutor.execute(request)
            else -> Result2.Failure(ErrorInfo(ErrorCode.NOCODE, request.translationInfo.description))
        }
    }
}
