/*
 * Abstract lifecycle-bound use case that takes an UpdateUserRequest and completes through the
 * continuation with a Result2 of UserInfo.
 */
package vng.com.sdk.internal;

import kotlin.coroutines.Continuation;

import vng.com.sdk.core.data.models.UserInfo;
import vng.com.sdk.internal.core.domain.requests.UpdateUserRequest;

public abstract class UpdateUserUseCase extends LifecycleBoundComponent {

    public abstract Object updateUser(UpdateUserRequest request, Continuation<? super Result2<? extends UserInfo>> continuation);
}
