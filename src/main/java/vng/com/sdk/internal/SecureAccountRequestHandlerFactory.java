/*
 * Dagger factory that returns the result of ExecutorModule.provideTrackingDefault, typed as
 * SecureAccountRequestHandler.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecureAccountRequestHandlerFactory implements Factory<SecureAccountRequestHandler> {
  private final ExecutorModule module;

  public SecureAccountRequestHandlerFactory(ExecutorModule module) {
    this.module = module;
  }

  public static SecureAccountRequestHandler provideSecureAccountRequestHandler(ExecutorModule instance) {
    // If the module returns null, this throws NullPointerException with the given message instead
    // of returning the null.
    return Preconditions.checkNotNull(instance.provideTrackingDefault(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SecureAccountRequestHandler get() {
    // The module is asked again on every call; any scoping happens outside this factory.
    return provideSecureAccountRequestHandler(module);
  }

  public static SecureAccountRequestHandlerFactory create(ExecutorModule module) {
    return new SecureAccountRequestHandlerFactory(module);
  }
}
