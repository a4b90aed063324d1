/*
 * Abstract base for a use case that yields a Boolean from a LoginSuccessRequest, and requires
 * subclasses to send a login log as a flow of results.
 */
package vng.com.sdk.internal

import kotlinx.coroutines.flow.Flow
import vng.com.sdk.internal.core.domain.requests.LoginSuccessRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.LoginSuccessUseCaseParam

abstract class LoginSuccessTracker(vararg repositories: DataRepository) : BaseUseCase<Boolean, HashMap<String, Any>, LoginSuccessRequest, LoginSuccessUseCaseParam>(*repositories) {
    override var repositories: Array<out DataRepository> = repositories

    /**
     * Every argument except success defaults to null, so a caller can pass only the outcome.
     */
    abstract suspend fun sendLogLogin(success: Boolean,
                                      sessionType: String? = null,
                                      methodDetail: String? = null,
                                      isFirstLogin: Boolean? = null): Flow<Result2<String>>
}
