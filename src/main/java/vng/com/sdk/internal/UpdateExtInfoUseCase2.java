/*
 * Abstract contract for updating extended info. Subclasses implement updateExtInfo as a Kotlin
 * suspend function that yields a Result2 wrapping UpdateExtInfo.
 */
package vng.com.sdk.internal;

import kotlin.coroutines.Continuation;

import vng.com.sdk.internal.core.domain.requests.UpdateExtInfoRequest;

public abstract class UpdateExtInfoUseCase2 extends LifecycleBoundComponent {
  public UpdateExtInfoUseCase2() {
  }

  public abstract Object updateExtInfo(UpdateExtInfoRequest request,
      Continuation<? super Result2<UpdateExtInfo>> continuation);
}
