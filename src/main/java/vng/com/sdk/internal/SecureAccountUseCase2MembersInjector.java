/*
 * Writes the LogFlowRuid member into an existing SecureAccountUseCase2 through
 * UseCaseMembersInjector. SecureAccountViewModel2Factory receives this use case through a
 * provider.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecureAccountUseCase2MembersInjector implements MembersInjector<SecureAccountUseCase2> {
  private final Provider<LogFlowRuid> logFlowRuidProvider;

  public SecureAccountUseCase2MembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
    this.logFlowRuidProvider = logFlowRuidProvider;
  }

  public static MembersInjector<SecureAccountUseCase2> create(
      Provider<LogFlowRuid> logFlowRuidProvider) {
    return new SecureAccountUseCase2MembersInjector(logFlowRuidProvider);
  }

  @Override
  public void injectMembers(SecureAccountUseCase2 instance) {
    // The provider is read once per injection, when injectMembers runs.
    UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
  }
}
