/*
 * Binds NonNullParamsMapper to ApiService and to the popup-login model, response and request
 * types. Sending and parsing are left to subclasses such as PopupLoginServiceImpl.
 */
package vng.com.sdk.internal;

import vng.com.sdk.internal.core.data.models.PopupLogin;
import vng.com.sdk.internal.core.domain.remote.responses.PopupLoginResponse;
import vng.com.sdk.internal.core.domain.requests.PopupLoginRequest;

public abstract class PopupLoginService
        extends NonNullParamsMapper<ApiService, PopupLogin, PopupLoginResponse, PopupLoginRequest> {
}
