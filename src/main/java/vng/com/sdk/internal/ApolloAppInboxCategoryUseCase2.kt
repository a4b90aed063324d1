/*
 * Hands requests for inbox categories to an injected repository. The component injects `executor`,
 * `createUseCases` returns it as the only handler, and `execute` forwards each request to it and
 * returns its result unchanged.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.ApolloAppInboxCategoryData
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxCategoryRequest

class ApolloAppInboxCategoryUseCase2 : ApolloAppInboxCategoryUseCase() {

    @Inject
    lateinit var executor: ApolloAppInboxCategoryRepository

    override fun createUseCases(): ArrayList<BaseRequestHandler<*, *>> {
        return arrayListOf(executor)
    }

    /**
     * `executor` is lateinit, so this injection has to run before `createUseCases` or `execute`
     * touches it.
     */
    override fun attachComponent(component: MainSubcomponent) {
        component.inject(this)
    }

    override suspend fun execute(request: ApolloAppInboxCategoryRequest): Result2<List<ApolloAppInboxCategoryData>> =
        executor.execute(request)
}
