/*
 * Supplies BootRequestHandler objects from ExecutorModule.provideBootRequestHandler. Every get()
 * call asks the module again; whether that yields a new handler or a shared one depends on the
 * module.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BootRequestHandlerFactory implements Factory<BootRequestHandler> {
  private final ExecutorModule module;

  public BootRequestHandlerFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public BootRequestHandler get() {
    return provideBootRequestHandler(module);
  }

  public static BootRequestHandlerFactory create(ExecutorModule module) {
    return new BootRequestHandlerFactory(module);
  }

  public static BootRequestHandler provideBootRequestHandler(ExecutorModule instance) {
    // A null returned by the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideBootRequestHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
