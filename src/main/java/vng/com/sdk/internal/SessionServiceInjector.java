/*
 * Sets the LogFlowRuid member of a SessionService. Each injectMembers call takes one value from
 * the provider and passes it to UseCaseMembersInjector.injectLogFlowRuid.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionServiceInjector implements MembersInjector<SessionService> {
  private final Provider<LogFlowRuid> logFlowRuidProvider;

  public SessionServiceInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
    this.logFlowRuidProvider = logFlowRuidProvider;
  }

  public static MembersInjector<SessionService> create(Provider<LogFlowRuid> logFlowRuidProvider) {
    return new SessionServiceInjector(logFlowRuidProvider);
  }

  @Override
  public void injectMembers(SessionService instance) {
    UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
  }
}
