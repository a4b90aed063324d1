/*
 * Injects a LogFlowRuid into an existing BaseUseCase. Each injectMembers call reads the stored
 * provider once and passes the value to UseCaseMembersInjector.injectLogFlowRuid, the same helper
 * that the other use-case and activity injectors in this package call.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseUseCaseMembersInjector implements MembersInjector<BaseUseCase> {
  private final Provider<LogFlowRuid> logFlowRuidProvider;

  public BaseUseCaseMembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
    this.logFlowRuidProvider = logFlowRuidProvider;
  }

  public static MembersInjector<BaseUseCase> create(Provider<LogFlowRuid> logFlowRuidProvider) {
    return new BaseUseCaseMembersInjector(logFlowRuidProvider);
  }

  @Override
  public void injectMembers(BaseUseCase instance) {
    UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
  }
}
