/*
 * Fetches a user by invoking the injected SecureAccountRequestHandler; attachComponent must inject
 * it before createUseCases or fetchUser reads it.
 */
package vng.com.sdk.internal

import javax.inject.Inject

import vng.com.sdk.internal.core.domain.requests.UserRequest

class UserUseCase : UserRepository2() {
    @Inject
    lateinit var executor: SecureAccountRequestHandler

    override fun createUseCases(): ArrayList<BaseRequestHandler<*,*>> {
        return arrayListOf(executor)
    }

    override fun attachComponent(component: MainSubcomponent) {
        component.inject(this)
        return
    }


    /**
     * Returns the handler's Result2 unchanged.
     */
    override suspend fun fetchUser(request: UserRequest): Result2<LoginResponse> {
        return executor(request)
    }
}
