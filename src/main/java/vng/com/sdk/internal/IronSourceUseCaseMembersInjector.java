/*
 * Injects a LogFlowRuid into an IronSourceUseCase. The value is taken from its provider when
 * injectMembers runs.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IronSourceUseCaseMembersInjector implements MembersInjector<IronSourceUseCase> {
  private final Provider<LogFlowRuid> logFlowRuidProvider;

  public IronSourceUseCaseMembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
    this.logFlowRuidProvider = logFlowRuidProvider;
  }

  public static MembersInjector<IronSourceUseCase> create(Provider<LogFlowRuid> logFlowRuidProvider) {
    return new IronSourceUseCaseMembersInjector(logFlowRuidProvider);
  }

  @Override
  public void injectMembers(IronSourceUseCase instance) {
    // The actual write is done by UseCaseMembersInjector.injectLogFlowRuid, so which field
    // receives the value is decided there, not in this class.
    UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
  }
}
