/*
 * Sets the LogFlowRuid member of an ApolloDiscoveryBaseUseCase. injectMembers reads the provider
 * once per call and hands the value to UseCaseMembersInjector.injectLogFlowRuid, the same helper
 * the session fragment and service injectors use.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionActivityInjector implements MembersInjector<ApolloDiscoveryBaseUseCase> {
  private final Provider<LogFlowRuid> logFlowRuidProvider;

  public SessionActivityInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
    this.logFlowRuidProvider = logFlowRuidProvider;
  }

  public static MembersInjector<ApolloDiscoveryBaseUseCase> create(
      Provider<LogFlowRuid> logFlowRuidProvider) {
    return new SessionActivityInjector(logFlowRuidProvider);
  }

  @Override
  public void injectMembers(ApolloDiscoveryBaseUseCase instance) {
    UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
  }
}
