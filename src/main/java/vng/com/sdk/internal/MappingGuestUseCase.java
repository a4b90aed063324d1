/*
 * Abstract use case bound to a lifecycle. Its single method takes a MappingGuestRequest and
 * completes through the continuation with a Result2 of MappingGuest.
 */
package vng.com.sdk.internal;

import kotlin.coroutines.Continuation;

import vng.com.sdk.internal.core.data.models.MappingGuest;
import vng.com.sdk.internal.core.domain.requests.MappingGuestRequest;

public abstract class MappingGuestUseCase extends LifecycleBoundComponent {

    public abstract Object fetchMappingGuest(MappingGuestRequest requestData, Continuation<? super Result2<MappingGuest>> continuation);
}
