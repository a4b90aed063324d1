/*
 * Injects a LogFlowRuid into an SdkTracker through UseCaseMembersInjector.injectLogFlowRuid,
 * reading the provider on every injection.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SdkTrackerMembersInjector implements MembersInjector<SdkTracker> {
  private final Provider<LogFlowRuid> provider;
  
  public SdkTrackerMembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
    this.provider = logFlowRuidProvider;
  }
  
  public static MembersInjector<SdkTracker> create(Provider<LogFlowRuid> logFlowRuidProvider) {
    return new SdkTrackerMembersInjector(logFlowRuidProvider);
  }
  
  @Override
  public void injectMembers(SdkTracker instance){
    UseCaseMembersInjector.injectLogFlowRuid(instance, this.provider.get());
  }
}
