/*
 * Abstract pass-log contract with one suspending request that completes with a Result2 of String.
 */
package vng.com.sdk.internal;

import kotlin.coroutines.Continuation;

import vng.com.sdk.internal.core.domain.requests.PassLogRequest;

public abstract class PassLogUseCase extends LifecycleBoundComponent {

    public abstract Object requestPassLog(final PassLogRequest request, final Continuation<? super Result2<String>> $completion);
}
