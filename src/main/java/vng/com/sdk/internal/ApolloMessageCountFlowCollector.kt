/*
 * Forwards every value of the Apollo message-count use case, run for one message key, into a
 * caller-supplied FlowCollector.
 */
package vng.com.sdk.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloMessageCountUseCaseParam

class ApolloMessageCountFlowCollector(
    private val appComponent: AppComponent
) {

    suspend fun collect(collector: FlowCollector<Any?>, messageKey: String) {
        // emitAll collects the whole result before collect returns.
        collector.emitAll(
            appComponent.apolloMessageCountUseCase.execute(
                ApolloMessageCountUseCaseParam(messageKey)
            )
        )
    }
}
