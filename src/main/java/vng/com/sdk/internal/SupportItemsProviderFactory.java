/*
 * Builds SupportItemsProvider objects from a single ConfigRepository of GameConfig, the same
 * config type PaymentManagerFactory takes. Each get() reads the provider once and calls the
 * constructor through newInstance, so every call yields a new SupportItemsProvider.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;

public final class SupportItemsProviderFactory implements Factory<SupportItemsProvider> {
  private final Provider<ConfigRepository<GameConfig>> gameConfigProvider;

  public SupportItemsProviderFactory(Provider<ConfigRepository<GameConfig>> gameConfigProvider) {
    this.gameConfigProvider = gameConfigProvider;
  }

  @Override
  public SupportItemsProvider get() {
    return newInstance(gameConfigProvider.get());
  }

  public static SupportItemsProviderFactory create(
      Provider<ConfigRepository<GameConfig>> gameConfigProvider) {
    return new SupportItemsProviderFactory(gameConfigProvider);
  }

  public static SupportItemsProvider newInstance(ConfigRepository<GameConfig> gameConfig) {
    return new SupportItemsProvider(gameConfig);
  }
}
