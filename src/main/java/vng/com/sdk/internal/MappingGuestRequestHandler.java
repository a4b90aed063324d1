/*
 * Abstract, member-less base fixing NonNullParamsMapper's type arguments for guest mapping, with
 * RemoteApiService as the service and MappingGuestResponse as the parsed type.
 */
package vng.com.sdk.internal;

import vng.com.sdk.internal.core.data.models.MappingGuest;
import vng.com.sdk.internal.core.domain.remote.responses.MappingGuestResponse;
import vng.com.sdk.internal.core.domain.requests.MappingGuestRequest;

public abstract class MappingGuestRequestHandler
        extends NonNullParamsMapper<RemoteApiService, MappingGuest, MappingGuestResponse,
        MappingGuestRequest> {
}
