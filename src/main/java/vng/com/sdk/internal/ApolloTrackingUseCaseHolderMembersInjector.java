/*
 * Dagger members injector for ApolloTrackingUseCaseHolder. Each injectMembers call asks the
 * provider for a LogFlowRuid and passes the holder and that value to
 * UseCaseMembersInjector.injectLogFlowRuid, which performs the assignment.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApolloTrackingUseCaseHolderMembersInjector implements MembersInjector<ApolloTrackingUseCaseHolder> {
  private final Provider<LogFlowRuid> logFlowRuidProvider;

  public ApolloTrackingUseCaseHolderMembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
    this.logFlowRuidProvider = logFlowRuidProvider;
  }

  public static MembersInjector<ApolloTrackingUseCaseHolder> create(
      Provider<LogFlowRuid> logFlowRuidProvider) {
    return new ApolloTrackingUseCaseHolderMembersInjector(logFlowRuidProvider);
  }

  @Override
  public void injectMembers(ApolloTrackingUseCaseHolder instance) {
    // The provider is called on every injection, so the binding's scope decides whether holders
    // share one LogFlowRuid.
    UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
  }
}
