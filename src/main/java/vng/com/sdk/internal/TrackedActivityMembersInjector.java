/*
 * Injects a LogFlowRuid into an existing TrackedActivity. Each injectMembers call reads the
 * provider and passes the value to UseCaseMembersInjector.injectLogFlowRuid, the helper the other
 * activity and use-case injectors here share.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackedActivityMembersInjector implements MembersInjector<TrackedActivity> {
  private final Provider<LogFlowRuid> logFlowRuidProvider;

  public TrackedActivityMembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
    this.logFlowRuidProvider = logFlowRuidProvider;
  }

  public static MembersInjector<TrackedActivity> create(Provider<LogFlowRuid> logFlowRuidProvider) {
    return new TrackedActivityMembersInjector(logFlowRuidProvider);
  }

  @Override
  public void injectMembers(TrackedActivity instance) {
    UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
  }
}
