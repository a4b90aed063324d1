/*
 * Abstract boot contract whose two methods are suspending functions as seen from Java. Each takes
 * a Continuation and returns either its value or the coroutine suspension marker: requestBoot
 * yields a Result2 of BootInfo, and saveBootInfo completes with Unit.
 */
package vng.com.sdk.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import vng.com.sdk.internal.core.data.models.BootInfo;
import vng.com.sdk.internal.core.domain.requests.BootRequest;

public abstract class BootUseCase2 extends LifecycleBoundComponent {
  public abstract Object saveBootInfo(final BootInfo data,
      final Continuation<? super Unit> $completion);

  public abstract Object requestBoot(final BootRequest request,
      final Continuation<? super Result2<BootInfo>> $completion);
}
