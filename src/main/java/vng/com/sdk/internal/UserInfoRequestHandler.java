/*
 * Abstract, member-less base fixing NonNullParamsMapper's type arguments for updating user info,
 * with RemoteApiService as the service and UserInfoResponse as the parsed type.
 */
package vng.com.sdk.internal;

import vng.com.sdk.core.data.models.UserInfo;
import vng.com.sdk.internal.core.domain.remote.responses.UserInfoResponse;
import vng.com.sdk.internal.core.domain.requests.UpdateUserRequest;

public abstract class UserInfoRequestHandler
        extends NonNullParamsMapper<RemoteApiService, UserInfo, UserInfoResponse,
        UpdateUserRequest> {
}
