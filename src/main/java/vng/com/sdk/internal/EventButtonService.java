/*
 * Binds NonNullParamsMapper to ApiService and to the event-button data, response and request
 * types. The behaviour is left to subclasses such as EventButtonServiceImpl.
 */
package vng.com.sdk.internal;

import vng.com.sdk.internal.core.data.models.EventButtonData;
import vng.com.sdk.internal.core.domain.remote.responses.EventButtonResponse;
import vng.com.sdk.internal.core.domain.requests.EventButtonRequest;

public abstract class EventButtonService extends NonNullParamsMapper<ApiService, EventButtonData, EventButtonResponse, EventButtonRequest> {
}
