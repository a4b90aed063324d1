/*
 * Sets the LogFlowRuid member of an InvalidateSecureAccountUseCase3. On each injectMembers call it
 * passes the provider's current value to UseCaseMembersInjector.injectLogFlowRuid, and it holds no
 * other state.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionFragmentInjector implements MembersInjector<InvalidateSecureAccountUseCase3> {
  private final Provider<LogFlowRuid> logFlowRuidProvider;

  public SessionFragmentInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
    this.logFlowRuidProvider = logFlowRuidProvider;
  }

  public static MembersInjector<InvalidateSecureAccountUseCase3> create(
      Provider<LogFlowRuid> logFlowRuidProvider) {
    return new SessionFragmentInjector(logFlowRuidProvider);
  }

  @Override
  public void injectMembers(InvalidateSecureAccountUseCase3 instance) {
    UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
  }
}
