/*
 * Dagger factory that exposes CryptoModule.getKeySetName() as a String, read from the module each
 * time get() runs.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideBaseUrlFactory implements Factory<String> {
  private final CryptoModule module;

  public ProvideBaseUrlFactory(CryptoModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideBaseUrl(module);
  }

  public static ProvideBaseUrlFactory create(CryptoModule module) {
    return new ProvideBaseUrlFactory(module);
  }

  public static String provideBaseUrl(CryptoModule instance) {
    // The value returned is getKeySetName(). A null result throws NullPointerException with this
    // message rather than being injected.
    return Preconditions.checkNotNull(instance.getKeySetName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
