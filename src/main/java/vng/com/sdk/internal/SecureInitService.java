/*
 * Binds NonNullParamsMapper to RemoteApiService and to the secure-init types: the SecureInfo
 * model, the InitSecureResponse result and the InitSecureAccountRequest. SecureInitServiceImpl
 * supplies the behaviour.
 */
package vng.com.sdk.internal;

import vng.com.sdk.internal.core.data.models.SecureInfo;
import vng.com.sdk.internal.core.domain.remote.responses.InitSecureResponse;
import vng.com.sdk.internal.core.domain.requests.InitSecureAccountRequest;

public abstract class SecureInitService
        extends NonNullParamsMapper<RemoteApiService, SecureInfo, InitSecureResponse, InitSecureAccountRequest> {
}
