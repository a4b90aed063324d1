/*
 * Fixes NonNullParamsMapper's types for the email forgot-password call: RemoteApiService as the
 * service, GuestForgotPasswordRequest as input, EmailForgotPasswordResponse as the parsed result.
 */
package vng.com.sdk.internal;

import vng.com.sdk.internal.core.data.models.EmailForgotPassword;
import vng.com.sdk.internal.core.domain.remote.responses.EmailForgotPasswordResponse;
import vng.com.sdk.internal.core.domain.requests.GuestForgotPasswordRequest;

public abstract class BaseEmailForgotPasswordService extends
    NonNullParamsMapper<RemoteApiService, EmailForgotPassword, EmailForgotPasswordResponse, GuestForgotPasswordRequest> {

}
