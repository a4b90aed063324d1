/*
 * Holds the Apollo token for an inbox category lookup, and createRequest copies that token into a
 * new request on each call.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxCategoryRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class ApolloAppInboxCategoryUseCaseParam(val apolloToken: String) : UseCaseParam<ApolloAppInboxCategoryRequest>() {
    fun createRequest(): ApolloAppInboxCategoryRequest {
        return ApolloAppInboxCategoryRequest(apolloToken)
    }
}
