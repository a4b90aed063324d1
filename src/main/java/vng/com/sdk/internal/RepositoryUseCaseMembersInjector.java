/*
 * Injects a LogFlowRuid into an existing RepositoryUseCase. The provider is read on each
 * injectMembers call, and the write is delegated to UseCaseMembersInjector.injectLogFlowRuid, the
 * helper shared by the other LogFlowRuid injectors here.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepositoryUseCaseMembersInjector implements MembersInjector<RepositoryUseCase> {
  private final Provider<LogFlowRuid> logFlowRuidProvider;

  public RepositoryUseCaseMembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
    this.logFlowRuidProvider = logFlowRuidProvider;
  }

  public static MembersInjector<RepositoryUseCase> create(Provider<LogFlowRuid> logFlowRuidProvider) {
    return new RepositoryUseCaseMembersInjector(logFlowRuidProvider);
  }

  @Override
  public void injectMembers(RepositoryUseCase instance) {
    UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
  }
}
