/*
 * Delegates createUser to an injected CreateUserTask. Dagger fills the lateinit executor through
 * attachComponent, and that must happen before createUseCases or createUser reads it, or the
 * access throws.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.domain.requests.ICreateUserRequest

class ExecutorHolder : CreateUserUseCase() {

    @Inject
    lateinit var executor: CreateUserTask

    override fun createUseCases(): ArrayList<BaseRequestHandler<*, *>> = arrayListOf(executor)

    override fun attachComponent(component: MainSubcomponent) = component.inject(this)

    override suspend fun createUser(request: ICreateUserRequest): Result2<UserInfo> {
        return executor.execute(request)
    }
}
