/*
 * Abstract, member-less base that fixes NonNullParamsMapper's type arguments for the boot call,
 * with ApiService as the service type.
 */
package vng.com.sdk.internal;

import vng.com.sdk.internal.core.data.models.BootInfo;
import vng.com.sdk.internal.core.domain.remote.responses.BootInfoResponse;
import vng.com.sdk.internal.core.domain.requests.BootRequest;

public abstract class BootRequestHandler
        extends NonNullParamsMapper<ApiService, BootInfo, BootInfoResponse, BootRequest> {
}
