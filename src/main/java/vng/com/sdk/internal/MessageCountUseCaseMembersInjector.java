/*
 * Injects members into an already constructed MessageCountUseCase by passing the LogFlowRuid from
 * its provider to UseCaseMembersInjector.injectLogFlowRuid, the same helper the ZingID
 * forgot-password injector uses.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageCountUseCaseMembersInjector implements MembersInjector<MessageCountUseCase> {
  private final Provider<LogFlowRuid> logFlowRuidProvider;

  public MessageCountUseCaseMembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
    this.logFlowRuidProvider = logFlowRuidProvider;
  }

  public static MembersInjector<MessageCountUseCase> create(
      Provider<LogFlowRuid> logFlowRuidProvider) {
    return new MessageCountUseCaseMembersInjector(logFlowRuidProvider);
  }

  @Override
  public void injectMembers(MessageCountUseCase instance) {
    // The provider is read at every injection, so whether instances share one LogFlowRuid depends
    // on the provider's scope.
    UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
  }
}
