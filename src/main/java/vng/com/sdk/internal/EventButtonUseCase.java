/*
 * Abstract component with one request method in Kotlin suspend form: it takes an
 * EventButtonRequest and delivers a Result2 of EventButtonData through the Continuation.
 */
package vng.com.sdk.internal;

import kotlin.coroutines.Continuation;

import vng.com.sdk.internal.core.data.models.EventButtonData;
import vng.com.sdk.internal.core.domain.requests.EventButtonRequest;

public abstract class EventButtonUseCase extends LifecycleBoundComponent {
    public abstract Object request(
            EventButtonRequest params,
            Continuation<? super Result2<EventButtonData>> continuation
    );
}
