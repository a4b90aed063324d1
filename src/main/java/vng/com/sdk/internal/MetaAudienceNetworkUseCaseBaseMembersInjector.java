/*
 * Writes the LogFlowRuid member into a MetaAudienceNetworkUseCaseBase through
 * UseCaseMembersInjector. MetaAudienceNetworkMembersInjector performs the same step for the Impl
 * type.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MetaAudienceNetworkUseCaseBaseMembersInjector implements MembersInjector<MetaAudienceNetworkUseCaseBase> {
  private final Provider<LogFlowRuid> logFlowRuidProvider;

  public MetaAudienceNetworkUseCaseBaseMembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
    this.logFlowRuidProvider = logFlowRuidProvider;
  }

  public static MembersInjector<MetaAudienceNetworkUseCaseBase> create(
      Provider<LogFlowRuid> logFlowRuidProvider) {
    return new MetaAudienceNetworkUseCaseBaseMembersInjector(logFlowRuidProvider);
  }

  @Override
  public void injectMembers(MetaAudienceNetworkUseCaseBase instance) {
    // Each call reads the provider again, so the value depends on what the provider's binding
    // yields at that moment.
    UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
  }
}
