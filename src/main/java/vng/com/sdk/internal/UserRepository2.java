/*
 * Abstract LifecycleBoundComponent with one coroutine-style operation, fetchUser. It takes a
 * UserRequest and completes with a Result2 of LoginResponse.
 */
package vng.com.sdk.internal;

import kotlin.coroutines.Continuation;

import vng.com.sdk.internal.core.domain.requests.UserRequest;

public abstract class UserRepository2 extends LifecycleBoundComponent {
    public abstract Object fetchUser(UserRequest userRequest, Continuation<? super Result2<LoginResponse>> continuation);
}
