/*
 * Dagger factory for FreeTranslateExecutor. Each get call delegates to
 * ExecutorModule.provideFreeTranslateExecutor, and the factory keeps no cached instance.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FreeTranslateExecutorFactory implements Factory<FreeTranslateExecutor> {
  private final ExecutorModule executorModule;

  public FreeTranslateExecutorFactory(ExecutorModule executorModule) {
    this.executorModule = executorModule;
  }

  @Override
  public FreeTranslateExecutor get() {
    return provideFreeTranslateExecutor(executorModule);
  }

  public static FreeTranslateExecutorFactory create(ExecutorModule executorModule) {
    return new FreeTranslateExecutorFactory(executorModule);
  }

  public static FreeTranslateExecutor provideFreeTranslateExecutor(ExecutorModule instance) {
    // A null from the module method makes checkNotNull throw a NullPointerException with this
    // message, because the binding is not declared @Nullable.
    return Preconditions.checkNotNull(instance.provideFreeTranslateExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
