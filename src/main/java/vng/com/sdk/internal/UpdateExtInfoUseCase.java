/*
 * Fixes NonNullParamsMapper's types for the update-ext-info call: RemoteApiService, UpdateExtInfo
 * and its response and request types.
 */
package vng.com.sdk.internal;

import vng.com.sdk.internal.core.domain.remote.responses.UpdateExtInfoResponse;
import vng.com.sdk.internal.core.domain.requests.UpdateExtInfoRequest;

public abstract class UpdateExtInfoUseCase extends NonNullParamsMapper<RemoteApiService, UpdateExtInfo, UpdateExtInfoResponse, UpdateExtInfoRequest> {

}
