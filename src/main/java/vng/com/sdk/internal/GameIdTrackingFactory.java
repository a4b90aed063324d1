/*
 * Dagger factory for VngGamesIdTracking. It holds one provider for the user repository and one for
 * the game info, and get combines their results through newInstance.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;

public final class GameIdTrackingFactory implements Factory<VngGamesIdTracking> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public GameIdTrackingFactory(Provider<UserRepository> userRepositoryProvider,
      Provider<GameInfo> gameInfoProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  /**
   * Resolves both providers on every call, the user repository first, and builds a new
   * VngGamesIdTracking each time. Nothing is cached here.
   */
  @Override
  public VngGamesIdTracking get() {
    return newInstance(userRepositoryProvider.get(), gameInfoProvider.get());
  }

  /**
   * create only stores the two providers, and nothing is resolved until get is called.
   */
  public static GameIdTrackingFactory create(Provider<UserRepository> userRepositoryProvider,
      Provider<GameInfo> gameInfoProvider) {
    return new GameIdTrackingFactory(userRepositoryProvider, gameInfoProvider);
  }

  /**
   * Lets callers that already hold both values build the object without providers. The arguments
   * go to the constructor in this order, repository first.
   */
  public static VngGamesIdTracking newInstance(UserRepository userRepository, GameInfo gameInfo) {
    return new VngGamesIdTracking(userRepository, gameInfo);
  }
}
