/*
 * Dagger factory that exposes CryptoModule.getKeyAliasName() as a String; get() reads the value
 * from the module afresh on each call.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideApiKeyFactory implements Factory<String> {
  private final CryptoModule module;

  public ProvideApiKeyFactory(CryptoModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideApiKey(module);
  }

  public static ProvideApiKeyFactory create(CryptoModule module) {
    return new ProvideApiKeyFactory(module);
  }

  public static String provideApiKey(CryptoModule instance) {
    // checkNotNull turns a null from the module into a NullPointerException with this message
    // instead of injecting null.
    return Preconditions.checkNotNull(instance.getKeyAliasName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
