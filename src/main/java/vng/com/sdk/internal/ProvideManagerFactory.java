/*
 * Dagger factory for ByteCipher. Each get() takes an SdkCore2 from its provider and passes it to
 * CryptoModule.provideSecureStore, so building a ByteCipher first resolves an SdkCore2.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideManagerFactory implements Factory<ByteCipher> {
  private final CryptoModule module;

  private final Provider<SdkCore2> sdkCoreProvider;

  public ProvideManagerFactory(CryptoModule module, Provider<SdkCore2> sdkCoreProvider) {
    this.module = module;
    this.sdkCoreProvider = sdkCoreProvider;
  }

  @Override
  public ByteCipher get() {
    // The provider runs before the module call, so a failure building SdkCore2 surfaces here.
    return provideManager(module, sdkCoreProvider.get());
  }

  public static ProvideManagerFactory create(CryptoModule module,
      Provider<SdkCore2> sdkCoreProvider) {
    return new ProvideManagerFactory(module, sdkCoreProvider);
  }

  public static ByteCipher provideManager(CryptoModule instance, SdkCore2 sdkCore) {
    // A null from provideSecureStore fails here with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideSecureStore(sdkCore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
