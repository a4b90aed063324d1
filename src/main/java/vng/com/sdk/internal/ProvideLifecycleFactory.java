/*
 * Dagger factory that returns SavedStateModule.provideLifecycle() on each get() and refuses a null
 * result.
 */
package vng.com.sdk.internal;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideLifecycleFactory implements Factory<Lifecycle> {
  private final SavedStateModule module;

  public ProvideLifecycleFactory(SavedStateModule module) {
    this.module = module;
  }

  @Override
  public Lifecycle get() {
    return provideLifecycle(module);
  }

  public static ProvideLifecycleFactory create(SavedStateModule module) {
    return new ProvideLifecycleFactory(module);
  }

  public static Lifecycle provideLifecycle(SavedStateModule instance) {
    // checkNotNull raises NullPointerException with this message when the module returns null, so
    // the injected Lifecycle is never null.
    return Preconditions.checkNotNull(instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
