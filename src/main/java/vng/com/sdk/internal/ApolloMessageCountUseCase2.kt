/*
 * Fixes the four type arguments of BaseUseCase2 for the Apollo message-count use case and passes
 * any LifecycleBinder repositories on to it with the spread operator.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.ApolloMessageCountData
import vng.com.sdk.internal.core.domain.requests.ApolloMessageCountRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloMessageCountUseCaseParam

abstract class ApolloMessageCountUseCase2(vararg override var repositories: LifecycleBinder) :
    BaseUseCase2<ApolloMessageCountData, HashMap<String, Any?>, ApolloMessageCountRequest, ApolloMessageCountUseCaseParam>(*repositories)
