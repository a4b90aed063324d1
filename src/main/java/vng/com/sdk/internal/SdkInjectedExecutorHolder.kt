/*
 * Update-user use case backed by an injected handler; attachComponent must run first, since
 * createUseCases and updateUser read the lateinit executor, which throws until injected.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.domain.requests.UpdateUserRequest

internal class SdkInjectedExecutorHolder : UpdateUserUseCase() {

    @Inject
    lateinit var executor: UserInfoRequestHandler

    override fun attachComponent(component: MainSubcomponent) {
        component.inject(this)
    }

    override fun createUseCases(): ArrayList<BaseRequestHandler<*, *>> {
        return arrayListOf(executor)
    }

    override suspend fun updateUser(param: UpdateUserRequest): Result2<UserInfo> {
        return executor.invoke(param)
    }

}
