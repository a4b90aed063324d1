/*
 * Builds a LatencyMonitor from a LatencyConfigTask, a RepositoryUseCase and a GameInfo. get()
 * takes one value from each provider and passes them to the static createLoginUseCase, which only
 * calls the LatencyMonitor constructor. Nothing is kept between calls, so each get() yields a new
 * LatencyMonitor.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;

public final class LoginUseCaseFactory implements Factory<LatencyMonitor> {
  private final Provider<LatencyConfigTask> latencyConfigTaskProvider;

  private final Provider<RepositoryUseCase> repositoryUseCaseProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public LoginUseCaseFactory(Provider<LatencyConfigTask> latencyConfigTaskProvider,
      Provider<RepositoryUseCase> repositoryUseCaseProvider, Provider<GameInfo> gameInfoProvider) {
    this.latencyConfigTaskProvider = latencyConfigTaskProvider;
    this.repositoryUseCaseProvider = repositoryUseCaseProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public LatencyMonitor get() {
    // Arguments are evaluated left to right, so the providers are asked in the order latency task,
    // repository use case, game info. This order matters only if a provider has side effects.
    return createLoginUseCase(latencyConfigTaskProvider.get(), repositoryUseCaseProvider.get(), gameInfoProvider.get());
  }

  public static LoginUseCaseFactory create(Provider<LatencyConfigTask> latencyConfigTaskProvider,
      Provider<RepositoryUseCase> repositoryUseCaseProvider, Provider<GameInfo> gameInfoProvider) {
    return new LoginUseCaseFactory(latencyConfigTaskProvider, repositoryUseCaseProvider, gameInfoProvider);
  }

  public static LatencyMonitor createLoginUseCase(LatencyConfigTask latencyConfigTask,
      RepositoryUseCase repositoryUseCase, GameInfo gameInfo) {
    return new LatencyMonitor(latencyConfigTask, repositoryUseCase, gameInfo);
  }
}
