/*
 * Fixes BaseUseCase's four type arguments to the app-inbox message types and leaves the behaviour
 * to subclasses; the given repositories are passed on unchanged to BaseUseCase.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.ApolloAppInboxMessageData
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxMessageRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxMessageUseCaseParam

abstract class RepositoryHolderUseCase(
    vararg override var repositories: DataRepository
) : BaseUseCase<ApolloAppInboxMessageData, HashMap<String, Any?>, ApolloAppInboxMessageRequest, ApolloAppInboxMessageUseCaseParam>(
    *repositories
)
