/*
 * Takes a Context and a ByteCipher from providers and hands them to the module's
 * provideZaloConfig. It returns that repository unchanged unless it is null.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.ZaloConfig;

/**
 * Supplies the ConfigRepository for ZaloConfig through SdkConfigModule. Nothing is
 * cached here, so each get() calls the module again with fresh provider values.
 */
public final class ZaloConfigFactory implements Factory<ConfigRepository<ZaloConfig>> {
  private final SdkConfigModule module;

  private final Provider<Context> contextProvider;

  /**
   * Provides the ByteCipher that is passed to the module as its configStore argument.
   */
  private final Provider<ByteCipher> configStoreProvider;

  public ZaloConfigFactory(SdkConfigModule module, Provider<Context> contextProvider,
      Provider<ByteCipher> configStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configStoreProvider = configStoreProvider;
  }

  @Override
  public ConfigRepository<ZaloConfig> get() {
    // The Context is read before the cipher, since Java evaluates arguments left to right.
    return provideZaloConfig(module, contextProvider.get(), configStoreProvider.get());
  }

  public static ZaloConfigFactory create(SdkConfigModule module,
      Provider<Context> contextProvider, Provider<ByteCipher> configStoreProvider) {
    return new ZaloConfigFactory(module, contextProvider, configStoreProvider);
  }

  public static ConfigRepository<ZaloConfig> provideZaloConfig(SdkConfigModule module,
      Context context, ByteCipher configStore) {
    // A null result from the module becomes a NullPointerException with this message, so callers
    // of get() or of this method never see null.
    return Preconditions.checkNotNull(module.provideZaloConfig(context, configStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
