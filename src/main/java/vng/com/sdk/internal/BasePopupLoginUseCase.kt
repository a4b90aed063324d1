package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.PopupLogin
import vng.com.sdk.internal.core.domain.requests.PopupLoginRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.PopupLoginUseCaseParam

/**
 * Keeps its own reference to the repositories so setRepositories can swap them after construction.
 * getRepositories returns whichever array was set last.
 */
internal abstract class BasePopupLoginUseCase(
    vararg repositories: DataRepository
) : BaseUseCase<PopupLogin, HashMap<String, Any>, PopupLoginRequest, PopupLoginUseCaseParam>(*repositories) {

    private var repositories: Array<out DataRepository> = repositories

    override fun setRepositories(repositories: Array<out DataRepository>) {
        this.repositories = repositories
    }

    override fun getRepositories(): Array<out DataRepository> {
        return repositories
    }
}
