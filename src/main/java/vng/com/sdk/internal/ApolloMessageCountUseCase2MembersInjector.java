/*
 * Fills the LogFlowRuid member of an already built ApolloMessageCountUseCase2 by delegating the
 * write to UseCaseMembersInjector.injectLogFlowRuid.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApolloMessageCountUseCase2MembersInjector implements MembersInjector<ApolloMessageCountUseCase2> {
  private final Provider<LogFlowRuid> logFlowRuidProvider;

  public ApolloMessageCountUseCase2MembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
    this.logFlowRuidProvider = logFlowRuidProvider;
  }

  public static MembersInjector<ApolloMessageCountUseCase2> create(
      Provider<LogFlowRuid> logFlowRuidProvider) {
    return new ApolloMessageCountUseCase2MembersInjector(logFlowRuidProvider);
  }

  @Override
  public void injectMembers(ApolloMessageCountUseCase2 instance) {
    // The provider is queried on every injectMembers call, so each instance gets whatever the
    // provider yields at that moment.
    UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
  }
}
