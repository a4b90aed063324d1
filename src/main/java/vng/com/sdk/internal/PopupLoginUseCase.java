/*
 * Abstract popup-login contract with one suspending request. It returns either a Result2 of
 * PopupLogin or the coroutine suspension marker.
 */
package vng.com.sdk.internal;

import kotlin.coroutines.Continuation;

import vng.com.sdk.internal.core.data.models.PopupLogin;
import vng.com.sdk.internal.core.domain.requests.PopupLoginRequest;

public abstract class PopupLoginUseCase extends LifecycleBoundComponent {

    public abstract Object requestPopupLogin(final PopupLoginRequest request, final Continuation<? super Result2<PopupLogin>> $completion);
}
