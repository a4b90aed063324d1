/*
 * Injects a LogFlowRuid into a SubmitTrackingUseCase2 using UseCaseMembersInjector, the helper
 * shared by the use-case injectors here.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubmitTrackingUseCase2MembersInjector implements MembersInjector<SubmitTrackingUseCase2> {
  private final Provider<LogFlowRuid> provider;
  
  public SubmitTrackingUseCase2MembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
    this.provider = logFlowRuidProvider;
  }
  
  public static MembersInjector<SubmitTrackingUseCase2> create(Provider<LogFlowRuid> logFlowRuidProvider) {
    return new SubmitTrackingUseCase2MembersInjector(logFlowRuidProvider);
  }
  
  @Override
  public void injectMembers(SubmitTrackingUseCase2 instance){
    UseCaseMembersInjector.injectLogFlowRuid(instance, this.provider.get());
  }
}
