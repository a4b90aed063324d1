/*
 * Fixes the NonNullParamsMapper type arguments for the inbox read call: the InboxApi service, the
 * read data model, the read response and the read request.
 */
package vng.com.sdk.internal;

import vng.com.sdk.internal.core.data.models.ApolloAppInboxMessageReadData;
import vng.com.sdk.internal.core.domain.remote.responses.ApolloAppInboxMessageReadResponse;
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxMessageReadRequest;

public abstract class AppInboxMessageReadBase extends NonNullParamsMapper<InboxApi, ApolloAppInboxMessageReadData, ApolloAppInboxMessageReadResponse, ApolloAppInboxMessageReadRequest> { }
