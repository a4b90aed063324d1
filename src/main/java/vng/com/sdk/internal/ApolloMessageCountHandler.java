/*
 * Abstract, lifecycle-bound source of a message count: subclasses implement fetchMessageCount as a
 * suspending call that takes a request and yields a Result2 of ApolloMessageCountData.
 */
package vng.com.sdk.internal;

import kotlin.coroutines.Continuation;

import vng.com.sdk.internal.core.data.models.ApolloMessageCountData;
import vng.com.sdk.internal.core.domain.requests.ApolloMessageCountRequest;

public abstract class ApolloMessageCountHandler extends LifecycleBoundComponent {

    public abstract Object fetchMessageCount(ApolloMessageCountRequest apolloMessageCountRequest, Continuation<? super Result2<ApolloMessageCountData>> continuation);
}
