/*
 * Injects a LogFlowRuid into an existing LoggingActivity. Each injectMembers call reads the
 * provider and passes the value to UseCaseMembersInjector.injectLogFlowRuid, the same helper the
 * use-case injectors call.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoggingActivityMembersInjector implements MembersInjector<LoggingActivity> {
  private final Provider<LogFlowRuid> logFlowRuidProvider;

  public LoggingActivityMembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
    this.logFlowRuidProvider = logFlowRuidProvider;
  }

  public static MembersInjector<LoggingActivity> create(Provider<LogFlowRuid> logFlowRuidProvider) {
    return new LoggingActivityMembersInjector(logFlowRuidProvider);
  }

  @Override
  public void injectMembers(LoggingActivity instance) {
    UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
  }
}
