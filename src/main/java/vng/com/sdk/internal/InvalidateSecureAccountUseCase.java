/*
 * Binds NonNullParamsMapper's type arguments to RemoteApiService, String,
 * InvalidateSecureAccountCustomResponse and InvalidateSecureAccountRequest, in that order, and
 * adds nothing else.
 */
package vng.com.sdk.internal;

import vng.com.sdk.internal.core.domain.remote.responses.InvalidateSecureAccountCustomResponse;
import vng.com.sdk.internal.core.domain.requests.InvalidateSecureAccountRequest;

public abstract class InvalidateSecureAccountUseCase extends NonNullParamsMapper<
        RemoteApiService,
        String,
        InvalidateSecureAccountCustomResponse,
        InvalidateSecureAccountRequest
> {}
