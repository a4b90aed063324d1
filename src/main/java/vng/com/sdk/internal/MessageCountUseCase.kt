/*
 * Use case that fetches the message count. validateParams builds the request from the parameter
 * object through createRequest. execute passes that request to the repository and returns its
 * DataState as is. configure injects this use case into the given component, and getLogger tags
 * its logs with a message-count name in the UC category.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.ApolloMessageCountData
import vng.com.sdk.internal.core.domain.requests.ApolloMessageCountRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloMessageCountUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger

/**
 * Use case để lấy số lượng tin nhắn.
 */
internal class MessageCountUseCase(
    private val repository: ApolloMessageCountHandler
) : ApolloMessageCountUseCase2(repository) {

    override fun configure(component: SdkSubcomponent) {
        component.inject(this)
    }

    override fun getLogger(): SdkLogger.LogCategory {
        return "MessageCount".withName(SdkLogger.LogCategory.UC)
    }

    override suspend fun validateParams(
        params: ApolloMessageCountUseCaseParam
    ): ApolloMessageCountRequest {
        return params.createRequest()
    }

    override suspend fun execute(
        request: ApolloMessageCountRequest
    ): DataState<ApolloMessageCountData> {
        // The same repository instance is also handed to the base class constructor.
        return repository.fetchMessageCount(request)
    }
}
