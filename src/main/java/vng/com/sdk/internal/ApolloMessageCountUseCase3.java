/*
 * Binds NonNullParamsMapper to InboxApi, ApolloMessageCountData, ApolloMessageCountResponse and
 * ApolloMessageCountRequest. Being abstract and empty, it leaves all mapping code to subclasses.
 */
package vng.com.sdk.internal;

import vng.com.sdk.internal.core.data.models.ApolloMessageCountData;
import vng.com.sdk.internal.core.domain.remote.responses.ApolloMessageCountResponse;
import vng.com.sdk.internal.core.domain.requests.ApolloMessageCountRequest;

public abstract class ApolloMessageCountUseCase3 extends NonNullParamsMapper<InboxApi, ApolloMessageCountData, ApolloMessageCountResponse, ApolloMessageCountRequest> {
}
