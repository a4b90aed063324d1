/*
 * Builds AIHelpUseCase objects for Dagger in two steps: the constructor receives the GameInfo, and
 * UseCaseMembersInjector then sets the LogFlowRuid. An instance is complete only after both steps
 * in get() have run.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;

public final class AIHelpUseCaseFactory implements Factory<AIHelpUseCase> {
  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<LogFlowRuid> logFlowRuidProvider;

  public AIHelpUseCaseFactory(Provider<GameInfo> gameInfoProvider,
      Provider<LogFlowRuid> logFlowRuidProvider) {
    this.gameInfoProvider = gameInfoProvider;
    this.logFlowRuidProvider = logFlowRuidProvider;
  }

  @Override
  public AIHelpUseCase get() {
    AIHelpUseCase instance = newInstance(gameInfoProvider.get());
    // This member is set after construction and is not a constructor argument, so calling
    // newInstance alone does not perform this step.
    UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
    return instance;
  }

  public static AIHelpUseCaseFactory create(Provider<GameInfo> gameInfoProvider,
      Provider<LogFlowRuid> logFlowRuidProvider) {
    return new AIHelpUseCaseFactory(gameInfoProvider, logFlowRuidProvider);
  }

  public static AIHelpUseCase newInstance(GameInfo gameInfo) {
    return new AIHelpUseCase(gameInfo);
  }
}
