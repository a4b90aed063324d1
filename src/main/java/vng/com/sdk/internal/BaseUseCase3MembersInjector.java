/*
 * Fills in the LogFlowRuid member of a BaseUseCase3 that was constructed elsewhere, handing the
 * write to UseCaseMembersInjector.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseUseCase3MembersInjector implements MembersInjector<BaseUseCase3> {
  private final Provider<LogFlowRuid> logFlowRuidProvider;

  public BaseUseCase3MembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
    this.logFlowRuidProvider = logFlowRuidProvider;
  }

  public static MembersInjector<BaseUseCase3> create(
      Provider<LogFlowRuid> logFlowRuidProvider) {
    return new BaseUseCase3MembersInjector(logFlowRuidProvider);
  }

  @Override
  public void injectMembers(BaseUseCase3 instance) {
    // The provider is read on each call, not once when this injector is built.
    UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
  }
}
