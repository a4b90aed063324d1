/*
 * Sets the LogFlowRuid member of an AIHelpUseCase that already exists. This is the same step
 * AIHelpUseCaseFactory.get performs after construction.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AIHelpUseCaseMembersInjector implements MembersInjector<AIHelpUseCase> {
  private final Provider<LogFlowRuid> logFlowRuidProvider;

  public AIHelpUseCaseMembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
    this.logFlowRuidProvider = logFlowRuidProvider;
  }

  public static MembersInjector<AIHelpUseCase> create(Provider<LogFlowRuid> logFlowRuidProvider) {
    return new AIHelpUseCaseMembersInjector(logFlowRuidProvider);
  }

  @Override
  public void injectMembers(AIHelpUseCase instance) {
    // The provider is read on every call, so each injected instance gets whatever the provider
    // yields at that moment.
    UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
  }
}
