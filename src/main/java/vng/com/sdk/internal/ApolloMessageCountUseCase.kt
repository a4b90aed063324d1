/*
 * Wires a message-count fetch to one injected executor. attachComponent fills the lateinit
 * executor field, so it must run before createUseCases, which returns that executor as the only
 * registered use case. fetchMessageCount hands the request straight to it.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.ApolloMessageCountData
import vng.com.sdk.internal.core.domain.requests.ApolloMessageCountRequest

class ApolloMessageCountUseCase : ApolloMessageCountHandler() {

    @Inject
    lateinit var executor: ApolloMessageCountUseCase3

    override fun createUseCases(): ArrayList<BaseExecutor<*, *>> {
        return arrayListOf(executor)
    }

    override fun attachComponent(component: MainSubcomponent) {
        component.inject(this)
    }

    override suspend fun fetchMessageCount(request: ApolloMessageCountRequest): Result2<ApolloMessageCountData> {
        return executor.execute(request)
    }

}
