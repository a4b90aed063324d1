/*
 * Fixes the four generic types of BaseUseCase for the app inbox message-read case: result data, a
 * string-keyed map, the request and the parameter. The repositories are forwarded to the base
 * unchanged.
 */
package vng.com.sdk.internal

import java.util.HashMap
import vng.com.sdk.internal.core.data.models.ApolloAppInboxMessageReadData
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxMessageReadRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxMessageReadUseCaseParam

abstract class RepositoryHolder(
    override vararg var repositories: LifecycleBinder,
) : BaseUseCase<ApolloAppInboxMessageReadData,
        HashMap<String, Any>,
        ApolloAppInboxMessageReadRequest, ApolloAppInboxMessageReadUseCaseParam>(*repositories)
