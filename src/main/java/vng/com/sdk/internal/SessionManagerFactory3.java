/*
 * Supplies a LoginSuccessTracker by delegating to ServiceModule.provideLoginSuccessTracker with
 * six dependencies: GameInfo, two ConfigRepository instances for UserConfig and GameConfig,
 * SubmitTrackingUseCase2, AbstractLogSender and ActivityLifecycleTracker. get() pulls each one
 * from its provider on every call and passes them, with the module, to the static provide method,
 * which rejects a null result. The module is held directly rather than through a provider.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.helper.ActivityLifecycleTracker;

public final class SessionManagerFactory3 implements Factory<LoginSuccessTracker> {
  private final ServiceModule module;

  private final Provider<GameInfo> gameInfoProvider;

  /**
   * This and gameConfigProvider differ only in the type argument of ConfigRepository. Dagger keys
   * bindings on the full generic type, so they are separate bindings and must not be swapped.
   */
  private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

  private final Provider<SubmitTrackingUseCase2> submitTrackingUseCaseProvider;

  private final Provider<AbstractLogSender> logSenderProvider;

  private final Provider<ActivityLifecycleTracker> helperProvider;

  private final Provider<ConfigRepository<GameConfig>> gameConfigProvider;

  public SessionManagerFactory3(ServiceModule module, Provider<GameInfo> gameInfoProvider,
      Provider<ConfigRepository<UserConfig>> userConfigProvider,
      Provider<SubmitTrackingUseCase2> submitTrackingUseCaseProvider,
      Provider<AbstractLogSender> logSenderProvider,
      Provider<ActivityLifecycleTracker> helperProvider,
      Provider<ConfigRepository<GameConfig>> gameConfigProvider) {
    this.module = module;
    this.gameInfoProvider = gameInfoProvider;
    this.userConfigProvider = userConfigProvider;
    this.submitTrackingUseCaseProvider = submitTrackingUseCaseProvider;
    this.logSenderProvider = logSenderProvider;
    this.helperProvider = helperProvider;
    this.gameConfigProvider = gameConfigProvider;
  }

  @Override
  public LoginSuccessTracker get() {
    // Arguments are evaluated left to right, so the providers are asked in constructor order, from
    // gameInfo to gameConfig. Any provider that builds a new object does so here each time.
    return provideLoginSuccessTracker(module, gameInfoProvider.get(), userConfigProvider.get(), submitTrackingUseCaseProvider.get(), logSenderProvider.get(), helperProvider.get(), gameConfigProvider.get());
  }

  public static SessionManagerFactory3 create(ServiceModule module,
      Provider<GameInfo> gameInfoProvider,
      Provider<ConfigRepository<UserConfig>> userConfigProvider,
      Provider<SubmitTrackingUseCase2> submitTrackingUseCaseProvider,
      Provider<AbstractLogSender> logSenderProvider,
      Provider<ActivityLifecycleTracker> helperProvider,
      Provider<ConfigRepository<GameConfig>> gameConfigProvider) {
    return new SessionManagerFactory3(module, gameInfoProvider, userConfigProvider, submitTrackingUseCaseProvider, logSenderProvider, helperProvider, gameConfigProvider);
  }

  public static LoginSuccessTracker provideLoginSuccessTracker(ServiceModule instance, GameInfo gameInfo,
      ConfigRepository<UserConfig> userConfig, SubmitTrackingUseCase2 submitTrackingUseCase,
      AbstractLogSender logSender, ActivityLifecycleTracker helper,
      ConfigRepository<GameConfig> gameConfig) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // get() never returns null.
    return Preconditions.checkNotNull(instance.provideLoginSuccessTracker(gameInfo, userConfig, submitTrackingUseCase, logSender, helper, gameConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
