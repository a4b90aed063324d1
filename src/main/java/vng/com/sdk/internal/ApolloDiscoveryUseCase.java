/*
 * Binds NonNullParamsMapper's type arguments to InboxApi, ApolloDiscoveryData,
 * ApolloDiscoveryResponse and ApolloDiscoveryRequest, in that order, and adds no members.
 */
package vng.com.sdk.internal;

import vng.com.sdk.internal.core.data.models.ApolloDiscoveryData;
import vng.com.sdk.internal.core.domain.remote.responses.ApolloDiscoveryResponse;
import vng.com.sdk.internal.core.domain.requests.ApolloDiscoveryRequest;

public abstract class ApolloDiscoveryUseCase extends NonNullParamsMapper<
        InboxApi,
        ApolloDiscoveryData,
        ApolloDiscoveryResponse,
        ApolloDiscoveryRequest
        > {}
