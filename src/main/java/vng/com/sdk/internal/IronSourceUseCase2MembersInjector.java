/*
 * Sets the LogFlowRuid member of an existing IronSourceUseCase2 through UseCaseMembersInjector.
 * This is the same step IronSourceUseCase2Factory.get() applies after construction.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IronSourceUseCase2MembersInjector implements MembersInjector<IronSourceUseCase2> {
  private final Provider<LogFlowRuid> logFlowRuidProvider;

  public IronSourceUseCase2MembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
    this.logFlowRuidProvider = logFlowRuidProvider;
  }

  public static MembersInjector<IronSourceUseCase2> create(
      Provider<LogFlowRuid> logFlowRuidProvider) {
    return new IronSourceUseCase2MembersInjector(logFlowRuidProvider);
  }

  @Override
  public void injectMembers(IronSourceUseCase2 instance) {
    // Reads the provider once per injected instance and keeps no value in this injector.
    UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
  }
}
