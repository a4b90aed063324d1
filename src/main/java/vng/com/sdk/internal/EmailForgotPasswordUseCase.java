/*
 * Fixes NonNullParamsMapper's type parameters for the email forgot-password call: RemoteApiService
 * as the service, plus the EmailForgotPassword model, response and request types.
 */
package vng.com.sdk.internal;

import vng.com.sdk.internal.core.data.models.EmailForgotPassword;
import vng.com.sdk.internal.core.domain.remote.responses.EmailForgotPasswordResponse;
import vng.com.sdk.internal.core.domain.requests.EmailForgotPasswordRequest;

public abstract class EmailForgotPasswordUseCase extends NonNullParamsMapper<RemoteApiService, EmailForgotPassword, EmailForgotPasswordResponse, EmailForgotPasswordRequest> {
}
