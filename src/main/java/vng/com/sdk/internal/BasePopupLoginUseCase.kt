package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.PopupLogin
import vng.com.sdk.internal.core.domain.requests.PopupLoginRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.PopupLoginUseCaseParam

/**
 * Keeps its own reference to the repositories so they can be swapped after construction; reading
 * them returns whichever array was set last.
 */
abstract class BasePopupLoginUseCase(
    vararg repositories: DataRepository
) : BaseUseCase<PopupLogin, HashMap<String, Any?>, PopupLoginRequest, PopupLoginUseCaseParam>(*repositories) {

    override var repositories: Array<out DataRepository> = repositories
}
