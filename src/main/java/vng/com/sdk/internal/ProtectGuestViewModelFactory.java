/*
 * Supplies MappingGuestViewModel instances by combining a MappingGuestUseCase2, a UserConfig
 * ConfigRepository and a GameInfo.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.UserConfig;

/**
 * Each get() builds a new MappingGuestViewModel from three fresh provider reads. Nothing is cached
 * between calls.
 */
public final class ProtectGuestViewModelFactory implements Factory<MappingGuestViewModel> {
  /**
   * Read first in get, because Java evaluates the newInstance arguments from left to right; if
   * this read throws, the other two providers are never read.
   */
  private final Provider<MappingGuestUseCase2> useCaseProvider;
  
  private final Provider<ConfigRepository<UserConfig>> userConfigProvider;
  
  private final Provider<GameInfo> gameInfoProvider;
  
  /**
   * Only stores the providers; nothing is read from them until get is called.
   */
  public ProtectGuestViewModelFactory(Provider<MappingGuestUseCase2> useCaseProvider, Provider<ConfigRepository<UserConfig>> userConfigProvider, Provider<GameInfo> gameInfoProvider) {
    this.useCaseProvider = useCaseProvider;
    this.userConfigProvider = userConfigProvider;
    this.gameInfoProvider = gameInfoProvider;
  }
  
  /**
   * Two calls give two distinct view model objects, even when the providers return the same
   * dependencies both times.
   */
  @Override
  public MappingGuestViewModel get(){
    return newInstance(this.useCaseProvider.get(), this.userConfigProvider.get(), this.gameInfoProvider.get());
  }
  
  /**
   * Simply calls the constructor with the same three providers.
   */
  public static ProtectGuestViewModelFactory create(Provider<MappingGuestUseCase2> useCaseProvider, Provider<ConfigRepository<UserConfig>> userConfigProvider, Provider<GameInfo> gameInfoProvider) {
    return new ProtectGuestViewModelFactory(useCaseProvider, userConfigProvider, gameInfoProvider);
  }
  
  /**
   * Argument order matches the MappingGuestViewModel constructor: use case first, then user
   * config, then game info.
   */
  public static MappingGuestViewModel newInstance(MappingGuestUseCase2 useCase, ConfigRepository<UserConfig> userConfig, GameInfo gameInfo) {
    return new MappingGuestViewModel(useCase, userConfig, gameInfo);
  }
}
