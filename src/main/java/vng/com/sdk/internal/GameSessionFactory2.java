/*
 * Produces RegisterViewModel instances from a CreateUserFromSocialUseCase and a GameInfo, both
 * read from providers.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;

public final class GameSessionFactory2 implements Factory<RegisterViewModel> {
  private final Provider<CreateUserFromSocialUseCase> serviceProvider;
  
  private final Provider<GameInfo> gameInfoProvider;
  
  public GameSessionFactory2(Provider<CreateUserFromSocialUseCase> serviceProvider, Provider<GameInfo> gameInfoProvider) {
    this.serviceProvider = serviceProvider;
    this.gameInfoProvider = gameInfoProvider;
  }
  
  /**
   * Each call reads both providers again and returns a new view model; the use case provider is
   * read first.
   */
  @Override
  public RegisterViewModel get(){
    return newInstance(this.serviceProvider.get(), this.gameInfoProvider.get());
  }
  
  public static GameSessionFactory2 create(Provider<CreateUserFromSocialUseCase> serviceProvider, Provider<GameInfo> gameInfoProvider) {
    return new GameSessionFactory2(serviceProvider, gameInfoProvider);
  }
  
  /**
   * Lets callers build the view model directly from values, skipping the providers.
   */
  public static RegisterViewModel newInstance(CreateUserFromSocialUseCase useCase, GameInfo gameInfo) {
    return new RegisterViewModel(useCase, gameInfo);
  }
}
