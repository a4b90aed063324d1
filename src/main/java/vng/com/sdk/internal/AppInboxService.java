/*
 * Binds NonNullParamsMapper to InboxApi and to the app-inbox message data, response and request
 * types. It declares no members of its own, so subclasses provide all the behaviour.
 */
package vng.com.sdk.internal;

import vng.com.sdk.internal.core.data.models.ApolloAppInboxMessageData;
import vng.com.sdk.internal.core.domain.remote.responses.ApolloAppInboxMessageResponse;
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxMessageRequest;

public abstract class AppInboxService
        extends NonNullParamsMapper<InboxApi, ApolloAppInboxMessageData, ApolloAppInboxMessageResponse, ApolloAppInboxMessageRequest> {
}
