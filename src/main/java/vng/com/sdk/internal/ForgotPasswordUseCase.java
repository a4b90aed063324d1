/*
 * Abstract suspend operation, exposed to Java as an Object-returning method that takes a
 * Continuation. It accepts a guest forgot-password request and yields a Result2 of
 * EmailForgotPassword.
 */
package vng.com.sdk.internal;

import kotlin.coroutines.Continuation;

import vng.com.sdk.internal.core.data.models.EmailForgotPassword;
import vng.com.sdk.internal.core.domain.requests.GuestForgotPasswordRequest;

public abstract class ForgotPasswordUseCase extends LifecycleBoundComponent {
    public abstract Object requestForgotPassword(GuestForgotPasswordRequest param, Continuation<? super Result2<EmailForgotPassword>> continuation);
}
