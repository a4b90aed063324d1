/*
 * Injects members into an already constructed ZingIDForgotPasswordUseCase by passing the
 * LogFlowRuid from its provider to the shared UseCaseMembersInjector helper, as the message count
 * injector does.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZingIDForgotPasswordUseCaseMembersInjector implements MembersInjector<ZingIDForgotPasswordUseCase> {
  private final Provider<LogFlowRuid> logFlowRuidProvider;

  public ZingIDForgotPasswordUseCaseMembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
    this.logFlowRuidProvider = logFlowRuidProvider;
  }

  public static MembersInjector<ZingIDForgotPasswordUseCase> create(
      Provider<LogFlowRuid> logFlowRuidProvider) {
    return new ZingIDForgotPasswordUseCaseMembersInjector(logFlowRuidProvider);
  }

  @Override
  public void injectMembers(ZingIDForgotPasswordUseCase instance) {
    // The provider is read on each injection, so its scope decides whether use cases share one
    // LogFlowRuid.
    UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
  }
}
