/*
 * Abstract component with one request method in Kotlin suspend form.
 */
package vng.com.sdk.internal;

import kotlin.coroutines.Continuation;

import vng.com.sdk.internal.core.data.models.ApolloDiscoveryData;
import vng.com.sdk.internal.core.domain.requests.ApolloDiscoveryRequest;

public abstract class ApolloDiscoveryService2 extends LifecycleBoundComponent {
    /**
     * Takes an ApolloDiscoveryRequest and resumes the Continuation with a Result2 of
     * ApolloDiscoveryData. The return type is Object because a suspend function's Java form
     * returns either the result or a suspension marker.
     */
    public abstract Object request(
            ApolloDiscoveryRequest params,
            Continuation<? super Result2<ApolloDiscoveryData>> continuation
    );
}
