/*
 * Abstract suspending operation that turns a RecoveryGuestRequest into a Result2 of RecoveryGuest;
 * subclasses implement recoverGuest.
 */
package vng.com.sdk.internal;

import kotlin.coroutines.Continuation;

import vng.com.sdk.internal.core.data.models.RecoveryGuest;
import vng.com.sdk.internal.core.domain.requests.RecoveryGuestRequest;

public abstract class RecoveryGuestUseCase extends LifecycleBoundComponent {

  public abstract Object recoverGuest(RecoveryGuestRequest recoveryGuestRequest,
      Continuation<? super Result2<RecoveryGuest>> $completion);
}
