/*
 * Builds an IronSourceUseCase2 in two stages. First it constructs the object with a Context,
 * GameInfo, IronSourceInfo and a UserConfig ConfigRepository. Then it injects a LogFlowRuid member
 * through UseCaseMembersInjector. IronSourceUseCase2MembersInjector performs the same member step,
 * so a change to the injected members of IronSourceUseCase2 touches both classes.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.IronSourceInfo;
import vng.com.sdk.internal.core.data.models.UserConfig;

public final class IronSourceUseCase2Factory implements Factory<IronSourceUseCase2> {
  private final Provider<Context> contextProvider;

  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<IronSourceInfo> ironSourceInfoProvider;

  private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

  private final Provider<LogFlowRuid> logFlowRuidProvider;

  public IronSourceUseCase2Factory(Provider<Context> contextProvider, Provider<GameInfo> gameInfoProvider,
      Provider<IronSourceInfo> ironSourceInfoProvider,
      Provider<ConfigRepository<UserConfig>> userConfigProvider,
      Provider<LogFlowRuid> logFlowRuidProvider) {
    this.contextProvider = contextProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.ironSourceInfoProvider = ironSourceInfoProvider;
    this.userConfigProvider = userConfigProvider;
    this.logFlowRuidProvider = logFlowRuidProvider;
  }

  @Override
  public IronSourceUseCase2 get() {
    // All four constructor arguments are fetched before construction, so a provider that throws
    // stops the build before any instance exists.
    IronSourceUseCase2 instance = newInstance(contextProvider.get(), gameInfoProvider.get(), ironSourceInfoProvider.get(), userConfigProvider.get());
    // The LogFlowRuid is set only after the constructor returns, so the constructor body cannot
    // see it.
    UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
    return instance;
  }

  public static IronSourceUseCase2Factory create(Provider<Context> contextProvider,
      Provider<GameInfo> gameInfoProvider, Provider<IronSourceInfo> ironSourceInfoProvider,
      Provider<ConfigRepository<UserConfig>> userConfigProvider,
      Provider<LogFlowRuid> logFlowRuidProvider) {
    return new IronSourceUseCase2Factory(contextProvider, gameInfoProvider, ironSourceInfoProvider, userConfigProvider, logFlowRuidProvider);
  }

  /**
   * Code that calls newInstance directly gets an object without its LogFlowRuid and must inject
   * that itself.
   */
  public static IronSourceUseCase2 newInstance(Context ctx, GameInfo gameInfo,
      IronSourceInfo ironSourceInfo, ConfigRepository<UserConfig> userConfigRepository) {
    return new IronSourceUseCase2(ctx, gameInfo, ironSourceInfo, userConfigRepository);
  }
}
