/*
 * Members injector for AppleLoginFragment that sets two dependencies: the view model factory
 * through BaseViewInjector.injectDependency, and GameInfo directly through injectGameInfo.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;

public final class GameInfoFieldInjector implements MembersInjector<AppleLoginFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public GameInfoFieldInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<GameInfo> gameInfoProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  public static MembersInjector<AppleLoginFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<GameInfo> gameInfoProvider) {
    return new GameInfoFieldInjector(viewModelFactoryProvider, gameInfoProvider);
  }

  @Override
  public void injectMembers(AppleLoginFragment instance) {
    // The base helper's field is set before the fragment's own field, and each provider is read
    // once per call.
    BaseViewInjector.injectDependency(instance, viewModelFactoryProvider.get());
    injectGameInfo(instance, gameInfoProvider.get());
  }

  /**
   * Plain assignment with no checks; it can be called without an injector instance.
   */
  public static void injectGameInfo(AppleLoginFragment instance, GameInfo gameInfo) {
    instance.gameInfo = gameInfo;
  }
}
