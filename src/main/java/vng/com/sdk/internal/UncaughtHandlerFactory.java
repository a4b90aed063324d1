/*
 * Supplies a Thread.UncaughtExceptionHandler by calling ExceptionModule.uncaughtExceptionHandler()
 * on every get(), with nothing cached. The static provide method throws a NullPointerException
 * with the stated message instead of returning null.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UncaughtHandlerFactory implements Factory<Thread.UncaughtExceptionHandler> {
  private final ExceptionModule module;

  public UncaughtHandlerFactory(ExceptionModule module) {
    this.module = module;
  }

  @Override
  public Thread.UncaughtExceptionHandler get() {
    return provideUncaughtExceptionHandler(module);
  }

  public static UncaughtHandlerFactory create(ExceptionModule module) {
    return new UncaughtHandlerFactory(module);
  }

  public static Thread.UncaughtExceptionHandler provideUncaughtExceptionHandler(
      ExceptionModule instance) {
    return Preconditions.checkNotNull(instance.uncaughtExceptionHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
