/*
 * Declares the inbox read step as an abstract execute that takes a read request and resumes its
 * continuation with a Result2 wrapping the read data.
 */
package vng.com.sdk.internal;

import kotlin.coroutines.Continuation;

import vng.com.sdk.internal.core.data.models.ApolloAppInboxMessageReadData;
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxMessageReadRequest;

public abstract class AppInboxMessageReadTask extends LifecycleBoundComponent {
    public abstract Object execute(ApolloAppInboxMessageReadRequest request, Continuation<? super Result2<ApolloAppInboxMessageReadData>> continuation);
}
