/*
 * Abstract, member-less base fixing NonNullParamsMapper's type arguments for the secure-account
 * call, parsing into SecureAccountCustomResponse.
 */
package vng.com.sdk.internal;

import vng.com.sdk.internal.core.domain.remote.responses.SecureAccountCustomResponse;
import vng.com.sdk.internal.core.domain.requests.UserRequest;

public abstract class SecureAccountRequestHandler extends NonNullParamsMapper<RemoteApiService,
        LoginResponse, SecureAccountCustomResponse, UserRequest> {
}
