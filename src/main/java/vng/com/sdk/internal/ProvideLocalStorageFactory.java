/*
 * Dagger factory that returns the UpdateExtInfoUseCase produced by
 * ExecutorModule.provideDefaultExecutor(). The module method is called again on each get().
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideLocalStorageFactory implements Factory<UpdateExtInfoUseCase> {
  private final ExecutorModule component;

  public ProvideLocalStorageFactory(ExecutorModule component) {
    this.component = component;
  }

  @Override
  public UpdateExtInfoUseCase get() {
    return provideLocalStorage(component);
  }

  public static ProvideLocalStorageFactory create(ExecutorModule component) {
    return new ProvideLocalStorageFactory(component);
  }

  public static UpdateExtInfoUseCase provideLocalStorage(ExecutorModule instance) {
    // A null from provideDefaultExecutor throws NullPointerException here rather than reaching the
    // injected class.
    return Preconditions.checkNotNull(instance.provideDefaultExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
