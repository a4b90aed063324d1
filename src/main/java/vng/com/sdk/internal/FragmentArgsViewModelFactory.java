/*
 * Builds a FragmentArgsViewModel in two steps. First it calls the constructor with a log sender
 * and GameInfo, both fetched from their providers at once. Then it sets the view model's
 * gameConfigLazy field to a lazy handle on the game ConfigRepository. Each get() yields a new view
 * model with its own lazy handle.
 */
package vng.com.sdk.internal;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;

public final class FragmentArgsViewModelFactory implements Factory<FragmentArgsViewModel> {
  private final Provider<AbstractLogSender> logSenderProvider;

  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<ConfigRepository<GameConfig>> configProvider;

  public FragmentArgsViewModelFactory(Provider<AbstractLogSender> logSenderProvider, Provider<GameInfo> gameInfoProvider,
      Provider<ConfigRepository<GameConfig>> configProvider) {
    this.logSenderProvider = logSenderProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.configProvider = configProvider;
  }

  @Override
  public FragmentArgsViewModel get() {
    // Both constructor arguments are resolved right away, so any failure in the log sender or
    // GameInfo providers happens here, before the view model exists.
    FragmentArgsViewModel instance = newFragmentArgsViewModel(logSenderProvider.get(), gameInfoProvider.get());
    // The field is written only after the constructor returns, so code inside the
    // FragmentArgsViewModel constructor still sees gameConfigLazy as null. Reusing the members
    // injector's static method keeps both injection paths writing the same field.
    FragmentArgsViewModelMembersInjector.injectLazyConfig(instance, DoubleCheck.lazy(configProvider));
    return instance;
  }

  public static FragmentArgsViewModelFactory create(Provider<AbstractLogSender> logSenderProvider,
      Provider<GameInfo> gameInfoProvider,
      Provider<ConfigRepository<GameConfig>> configProvider) {
    return new FragmentArgsViewModelFactory(logSenderProvider, gameInfoProvider, configProvider);
  }

  /**
   * Plain constructor call that is kept static so it can be invoked without a factory instance.
   */
  public static FragmentArgsViewModel newFragmentArgsViewModel(AbstractLogSender logSender, GameInfo gameInfo) {
    return new FragmentArgsViewModel(logSender, gameInfo);
  }
}
