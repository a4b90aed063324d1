/*
 * Abstract suspend operation that sends an ALogRequest and resumes with a Result2 holding a
 * String.
 */
package vng.com.sdk.internal;

import kotlin.coroutines.Continuation;

import vng.com.sdk.internal.core.domain.requests.ALogRequest;

public abstract class LogUseCase extends LifecycleBoundComponent {
    public abstract Object sendLog(ALogRequest param, Continuation<? super Result2<String>> continuation);
}
