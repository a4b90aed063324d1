/*
 * Writes the LogFlowRuid member into an existing SecureAccountUseCase3 through
 * UseCaseMembersInjector. SdkSubcomponent declares an inject method for this type.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecureAccountUseCase3MembersInjector implements MembersInjector<SecureAccountUseCase3> {
  private final Provider<LogFlowRuid> logFlowRuidProvider;

  public SecureAccountUseCase3MembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
    this.logFlowRuidProvider = logFlowRuidProvider;
  }

  public static MembersInjector<SecureAccountUseCase3> create(
      Provider<LogFlowRuid> logFlowRuidProvider) {
    return new SecureAccountUseCase3MembersInjector(logFlowRuidProvider);
  }

  @Override
  public void injectMembers(SecureAccountUseCase3 instance) {
    // The provider is read each time, so the value comes from its binding at injection time.
    UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
  }
}
