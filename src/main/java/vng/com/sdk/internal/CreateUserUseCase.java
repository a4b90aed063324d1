/*
 * Declares a suspending operation that builds a UserInfo result from an ICreateUserRequest.
 */
package vng.com.sdk.internal;

import kotlin.coroutines.Continuation;

import vng.com.sdk.core.data.models.UserInfo;
import vng.com.sdk.internal.core.domain.requests.ICreateUserRequest;

/**
 * Creates a user from the given request.
 *
 */
public abstract class CreateUserUseCase extends LifecycleBoundComponent {
    /**
     * This is the Kotlin suspend signature: it returns either the Result2 or a suspension marker.
     */
    public abstract Object createUser(ICreateUserRequest iCreateUserRequest, Continuation<? super Result2<? extends UserInfo>> continuation);
}
