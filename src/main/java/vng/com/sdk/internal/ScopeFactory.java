/*
 * Supplies a CoroutineScope taken from SdkModule.provideSdkScope, which needs no other dependency.
 * Each get() calls the module again, and a null scope throws a NullPointerException.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class ScopeFactory implements Factory<CoroutineScope> {
  private final SdkModule module;

  public ScopeFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return provideScope(module);
  }

  public static ScopeFactory create(SdkModule module) {
    return new ScopeFactory(module);
  }

  public static CoroutineScope provideScope(SdkModule instance) {
    // Whether repeated calls share one scope depends on provideSdkScope, not on this factory.
    return Preconditions.checkNotNull(instance.provideSdkScope(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
