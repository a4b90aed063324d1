/*
 * Writes the LogFlowRuid member into an existing VerifyReceiptInfoUseCase through
 * UseCaseMembersInjector. SdkSubcomponent declares an inject method for this type.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyReceiptInfoUseCaseMembersInjector implements MembersInjector<VerifyReceiptInfoUseCase> {
  private final Provider<LogFlowRuid> logFlowRuidProvider;

  public VerifyReceiptInfoUseCaseMembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
    this.logFlowRuidProvider = logFlowRuidProvider;
  }

  public static MembersInjector<VerifyReceiptInfoUseCase> create(
      Provider<LogFlowRuid> logFlowRuidProvider) {
    return new VerifyReceiptInfoUseCaseMembersInjector(logFlowRuidProvider);
  }

  @Override
  public void injectMembers(VerifyReceiptInfoUseCase instance) {
    // Runs on an object the caller built, and reads the provider at this moment rather than when
    // the injector was created.
    UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
  }
}
