/*
 * Binds NonNullParamsMapper to RemoteApiService, with UserInfo, UserInfoResponse and
 * ICreateUserRequest as its other type arguments.
 */
package vng.com.sdk.internal;

import vng.com.sdk.core.data.models.UserInfo;
import vng.com.sdk.internal.core.domain.remote.responses.UserInfoResponse;
import vng.com.sdk.internal.core.domain.requests.ICreateUserRequest;

public abstract class CreateUserTask extends NonNullParamsMapper<RemoteApiService, UserInfo, UserInfoResponse, ICreateUserRequest> { }
