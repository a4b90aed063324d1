/*
 * Fetches app inbox messages. The request built from the caller's parameters is handed straight to
 * the repository's fetchAppInboxMessages, and its Result2 is returned as is.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.ApolloAppInboxMessageData
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxMessageRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxMessageUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger.LogCategory

internal class GetMessagesUseCase(private val repository: AppInboxMessageUseCase) : RepositoryHolderUseCase(repository) {

    override fun getLogger() = HelperUtils.withName("GetMessages", LogCategory.apolloAppInbox)

    override fun configure(component: SdkSubcomponent) {
        // The cast picks the inject overload for this exact type; it has no effect at runtime.
        component.inject(this as GetMessagesUseCase)
    }

    /**
     * Validation here consists only of building the request with createRequest.
     */
    override suspend fun validateParams(param: ApolloAppInboxMessageUseCaseParam) = param.createRequest()

    override suspend fun execute(request: ApolloAppInboxMessageRequest): Result2<ApolloAppInboxMessageData> {
        return repository.fetchAppInboxMessages(request)
    }
}
