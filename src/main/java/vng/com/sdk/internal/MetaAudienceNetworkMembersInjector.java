/*
 * Writes the LogFlowRuid member into a MetaAudienceNetworkUseCaseImpl from the usecases package.
 * It uses the same UseCaseMembersInjector helper as MetaAudienceNetworkUseCaseBaseMembersInjector.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.usecases.MetaAudienceNetworkUseCaseImpl;

public final class MetaAudienceNetworkMembersInjector implements MembersInjector<MetaAudienceNetworkUseCaseImpl> {
  private final Provider<LogFlowRuid> logFlowRuidProvider;

  public MetaAudienceNetworkMembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
    this.logFlowRuidProvider = logFlowRuidProvider;
  }

  public static MembersInjector<MetaAudienceNetworkUseCaseImpl> create(
      Provider<LogFlowRuid> logFlowRuidProvider) {
    return new MetaAudienceNetworkMembersInjector(logFlowRuidProvider);
  }

  @Override
  public void injectMembers(MetaAudienceNetworkUseCaseImpl instance) {
    // Acts on an object the caller has already built, and SdkSubcomponent has an inject method for
    // this exact type.
    UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
  }
}
