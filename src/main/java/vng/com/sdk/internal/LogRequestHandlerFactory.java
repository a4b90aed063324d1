/*
 * Dagger factory that returns the result of ExecutorModule.provideSendLogExecutor as a
 * LogRequestHandler, asking the module again on every get.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LogRequestHandlerFactory implements Factory<LogRequestHandler> {
  private final ExecutorModule module;

  public LogRequestHandlerFactory(ExecutorModule module) {
    this.module = module;
  }

  public static LogRequestHandler provideLogRequestHandler(ExecutorModule instance) {
    // If the module returns null, a NullPointerException with this message is thrown instead of
    // the null being handed out.
    return Preconditions.checkNotNull(instance.provideSendLogExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LogRequestHandler get() {
    return provideLogRequestHandler(module);
  }

  public static LogRequestHandlerFactory create(ExecutorModule module) {
    return new LogRequestHandlerFactory(module);
  }
}
