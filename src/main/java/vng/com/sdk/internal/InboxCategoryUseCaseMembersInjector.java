/*
 * Injects a LogFlowRuid into an existing ApolloAppInboxCategoryUseCase3. The provider is read
 * afresh on each injectMembers call, and the field write is delegated to
 * UseCaseMembersInjector.injectLogFlowRuid, the helper shared with the other use-case injectors
 * here.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InboxCategoryUseCaseMembersInjector implements MembersInjector<ApolloAppInboxCategoryUseCase3> {
  private final Provider<LogFlowRuid> logFlowRuidProvider;

  public InboxCategoryUseCaseMembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
    this.logFlowRuidProvider = logFlowRuidProvider;
  }

  public static MembersInjector<ApolloAppInboxCategoryUseCase3> create(
      Provider<LogFlowRuid> logFlowRuidProvider) {
    return new InboxCategoryUseCaseMembersInjector(logFlowRuidProvider);
  }

  @Override
  public void injectMembers(ApolloAppInboxCategoryUseCase3 instance) {
    UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
  }
}
