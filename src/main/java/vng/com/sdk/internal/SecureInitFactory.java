/*
 * Both get and the static provideSecureInit call the module each time, so this factory caches
 * nothing. A null from the module makes checkNotNull throw NullPointerException with the message
 * shown, so get never yields null.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory exposing the SecureInitService that ExecutorModule's provideSecureInitService() returns.
 */
public final class SecureInitFactory implements Factory<SecureInitService> {
  private final ExecutorModule module;

  public SecureInitFactory(ExecutorModule module) {
    this.module = module;
  }

  public static SecureInitService provideSecureInit(ExecutorModule module) {
    return Preconditions.checkNotNull(module.provideSecureInitService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SecureInitService get() {
    return provideSecureInit(module);
  }

  public static SecureInitFactory create(ExecutorModule module) {
    return new SecureInitFactory(module);
  }
}
