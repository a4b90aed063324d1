/*
 * Handles popup login through one injected service. attachComponent fills popupLoginExecutor,
 * createUseCases lists it as the sole handler, and requestPopupLogin forwards each request to it
 * unchanged.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.PopupLogin
import vng.com.sdk.internal.core.domain.requests.PopupLoginRequest

internal class PopupLoginHandler:
    PopupLoginUseCase() {

    override fun createUseCases(): ArrayList<BaseRequestHandler<*, *>> {
        val useCases = ArrayList<BaseRequestHandler<*, *>>()
        useCases.add(popupLoginExecutor)

        return useCases
    }

    /**
     * Unset until attachComponent runs; because it is lateinit, any earlier call to createUseCases
     * or requestPopupLogin throws.
     */
    @Inject
    lateinit var popupLoginExecutor: PopupLoginService

    override fun attachComponent(component: MainSubcomponent) {
        component.inject(this)
    }

    override suspend fun requestPopupLogin(request: PopupLoginRequest): Result2<PopupLogin> =
        popupLoginExecutor.execute(request)
}
