/*
 * Injects a LogFlowRuid into a RepositoryHolderUseCase and leaves the field write to
 * UseCaseMembersInjector rather than assigning it here.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepositoryHolderUseCaseMembersInjector implements MembersInjector<RepositoryHolderUseCase> {
  private final Provider<LogFlowRuid> apiProvider;

  public RepositoryHolderUseCaseMembersInjector(Provider<LogFlowRuid> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<RepositoryHolderUseCase> create(
      Provider<LogFlowRuid> apiProvider) {
    return new RepositoryHolderUseCaseMembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(RepositoryHolderUseCase instance) {
    // The provider is queried again on every injection call; nothing is cached in this injector.
    UseCaseMembersInjector.injectLogFlowRuid(instance, apiProvider.get());
  }
}
