/*
 * Abstract email forgot-password contract with one suspending request. Its Object return is either
 * a Result2 of EmailForgotPassword or the coroutine suspension marker.
 */
package vng.com.sdk.internal;

import kotlin.coroutines.Continuation;

import vng.com.sdk.internal.core.data.models.EmailForgotPassword;
import vng.com.sdk.internal.core.domain.requests.EmailForgotPasswordRequest;

public abstract class EmailForgotPasswordUseCase2 extends LifecycleBoundComponent {

    public abstract Object requestEmailForgotPassword(final EmailForgotPasswordRequest request, final Continuation<? super Result2<EmailForgotPassword>> $completion);
}
