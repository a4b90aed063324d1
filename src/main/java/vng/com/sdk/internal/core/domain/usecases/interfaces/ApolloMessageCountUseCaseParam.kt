/*
 * Builds a message count request from an Apollo token plus the role and server ids of the current
 * game context.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.core.domain.requests.ApolloMessageCountRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class ApolloMessageCountUseCaseParam(val apolloToken: String) : UseCaseParam<ApolloMessageCountRequest>() {
    fun createRequest(): ApolloMessageCountRequest {
        // If gameContext is null, both ids are sent as null.
        val gameContext = SdkCore.getInstance().gameContext
        return ApolloMessageCountRequest(
            gameContext?.roleId,
            gameContext?.serverId,
            apolloToken
        )
    }
}
