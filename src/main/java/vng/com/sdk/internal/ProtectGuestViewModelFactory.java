package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.UserConfig;

/**
 * Each get() builds a new ProtectGuestViewModel from three fresh provider reads. Nothing is cached
 * between calls.
 */
public final class ProtectGuestViewModelFactory implements Factory<ProtectGuestViewModel> {
  private final Provider<ProtectGuestUseCase> useCaseProvider;
  
  private final Provider<ConfigRepository<UserConfig>> userConfigProvider;
  
  private final Provider<GameInfo> gameInfoProvider;
  
  public ProtectGuestViewModelFactory(Provider<ProtectGuestUseCase> useCaseProvider, Provider<ConfigRepository<UserConfig>> userConfigProvider, Provider<GameInfo> gameInfoProvider) {
    this.useCaseProvider = useCaseProvider;
    this.userConfigProvider = userConfigProvider;
    this.gameInfoProvider = gameInfoProvider;
  }
  
  @Override
  public ProtectGuestViewModel get(){
    return newInstance(this.useCaseProvider.get(), this.userConfigProvider.get(), this.gameInfoProvider.get());
  }
  
  public static ProtectGuestViewModelFactory create(Provider<ProtectGuestUseCase> useCaseProvider, Provider<ConfigRepository<UserConfig>> userConfigProvider, Provider<GameInfo> gameInfoProvider) {
    return new ProtectGuestViewModelFactory(useCaseProvider, userConfigProvider, gameInfoProvider);
  }
  
  /**
   * Argument order matches the ProtectGuestViewModel constructor: use case first, then user
   * config, then game info.
   */
  public static ProtectGuestViewModel newInstance(ProtectGuestUseCase useCase, ConfigRepository<UserConfig> userConfig, GameInfo gameInfo) {
    return new ProtectGuestViewModel(useCase, userConfig, gameInfo);
  }
}
