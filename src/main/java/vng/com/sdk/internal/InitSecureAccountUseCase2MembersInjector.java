/*
 * Writes the LogFlowRuid member into an existing InitSecureAccountUseCase2 through the shared
 * UseCaseMembersInjector helper. SdkSubcomponent declares an inject method for this type.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InitSecureAccountUseCase2MembersInjector implements MembersInjector<InitSecureAccountUseCase2> {
  private final Provider<LogFlowRuid> logFlowRuidProvider;

  public InitSecureAccountUseCase2MembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
    this.logFlowRuidProvider = logFlowRuidProvider;
  }

  public static MembersInjector<InitSecureAccountUseCase2> create(
      Provider<LogFlowRuid> logFlowRuidProvider) {
    return new InitSecureAccountUseCase2MembersInjector(logFlowRuidProvider);
  }

  @Override
  public void injectMembers(InitSecureAccountUseCase2 instance) {
    // The provider is read again on every injection.
    UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
  }
}
