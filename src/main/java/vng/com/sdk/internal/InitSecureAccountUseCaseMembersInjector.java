/*
 * Writes the LogFlowRuid member into an existing InitSecureAccountUseCase through
 * UseCaseMembersInjector. SecureAccountViewModel3Factory receives this type through a provider.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InitSecureAccountUseCaseMembersInjector implements MembersInjector<InitSecureAccountUseCase> {
  private final Provider<LogFlowRuid> logFlowRuidProvider;

  public InitSecureAccountUseCaseMembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
    this.logFlowRuidProvider = logFlowRuidProvider;
  }

  public static MembersInjector<InitSecureAccountUseCase> create(
      Provider<LogFlowRuid> logFlowRuidProvider) {
    return new InitSecureAccountUseCaseMembersInjector(logFlowRuidProvider);
  }

  @Override
  public void injectMembers(InitSecureAccountUseCase instance) {
    // The provider is read at injection time, not when this injector is built.
    UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
  }
}
