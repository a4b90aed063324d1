/*
 * Builds an EmptyViewModel. Five constructor arguments are wrapped as dagger Lazy values, so the
 * use cases behind them are created only when the view model first asks for them, while GameInfo
 * is fetched up front. After construction, the game and user ConfigRepository instances are set as
 * fields through EmptyFragmentMembersInjector. create stores all eight providers, and get repeats
 * the whole build on every call.
 */
package vng.com.sdk.internal;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.ui.fragments.empty.EmptyViewModel;

public final class FragmentFactory implements Factory<EmptyViewModel> {
  private final Provider<BaseEventButtonUseCase> repositoryProvider;

  private final Provider<TranslateUseCase> serviceProvider;

  private final Provider<AiHelpHandler> configProvider;

  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<IronSourceUseCase> sessionProvider;

  private final Provider<MetaAudienceNetworkUseCaseBase> trackerProvider;

  private final Provider<ConfigRepository<GameConfig>> gameConfigProvider;

  private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

  public FragmentFactory(Provider<BaseEventButtonUseCase> repositoryProvider,
      Provider<TranslateUseCase> serviceProvider, Provider<AiHelpHandler> configProvider,
      Provider<GameInfo> gameInfoProvider, Provider<IronSourceUseCase> sessionProvider,
      Provider<MetaAudienceNetworkUseCaseBase> trackerProvider, Provider<ConfigRepository<GameConfig>> gameConfigProvider,
      Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
    this.configProvider = configProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.sessionProvider = sessionProvider;
    this.trackerProvider = trackerProvider;
    this.gameConfigProvider = gameConfigProvider;
    this.userConfigProvider = userConfigProvider;
  }

  @Override
  public EmptyViewModel get() {
    // DoubleCheck.lazy memoizes: each Lazy calls its provider at most once, on its first get, and
    // returns that value afterwards. A new Lazy is made per get here, so two view models share a
    // value only if the provider itself is scoped.
    EmptyViewModel instance = newInstance(DoubleCheck.lazy(repositoryProvider), DoubleCheck.lazy(serviceProvider), DoubleCheck.lazy(configProvider), gameInfoProvider.get(), DoubleCheck.lazy(sessionProvider), DoubleCheck.lazy(trackerProvider));
    // These fields are set only after the constructor returns, so EmptyViewModel's constructor
    // must not read game or user config.
    EmptyFragmentMembersInjector.injectGameConfig(instance, gameConfigProvider.get());
    EmptyFragmentMembersInjector.injectUserConfig(instance, userConfigProvider.get());
    return instance;
  }

  public static FragmentFactory create(Provider<BaseEventButtonUseCase> repositoryProvider,
      Provider<TranslateUseCase> serviceProvider, Provider<AiHelpHandler> configProvider,
      Provider<GameInfo> gameInfoProvider, Provider<IronSourceUseCase> sessionProvider,
      Provider<MetaAudienceNetworkUseCaseBase> trackerProvider, Provider<ConfigRepository<GameConfig>> gameConfigProvider,
      Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    return new FragmentFactory(repositoryProvider, serviceProvider, configProvider, gameInfoProvider, sessionProvider, trackerProvider, gameConfigProvider, userConfigProvider);
  }

  /**
   * Static entry point that takes ready Lazy values; it does not set the two config fields, so a
   * caller using it alone gets a view model without them.
   */
  public static EmptyViewModel newInstance(Lazy<BaseEventButtonUseCase> repository,
      Lazy<TranslateUseCase> service, Lazy<AiHelpHandler> config, GameInfo gameInfo,
      Lazy<IronSourceUseCase> session,
      Lazy<MetaAudienceNetworkUseCaseBase> tracker) {
    return new EmptyViewModel(repository, service, config, gameInfo, session, tracker);
  }
}
