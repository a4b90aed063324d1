/*
 * Creates a MetaAudienceNetworkUseCaseImpl from a Context, then injects a LogFlowRuid into it
 * before returning it.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.usecases.MetaAudienceNetworkUseCaseImpl;

public final class MetaAudienceNetworkUseCaseFactory implements Factory<MetaAudienceNetworkUseCaseImpl> {
  private final Provider<Context> contextProvider;
  
  private final Provider<LogFlowRuid> logFlowRuidProvider;
  
  public MetaAudienceNetworkUseCaseFactory(Provider<Context> contextProvider, Provider<LogFlowRuid> logFlowRuidProvider) {
    this.contextProvider = contextProvider;
    this.logFlowRuidProvider = logFlowRuidProvider;
  }
  
  /**
   * The object is constructed first and LogFlowRuid is injected second, so the constructor cannot
   * rely on LogFlowRuid being set.
   */
  @Override
  public MetaAudienceNetworkUseCaseImpl get(){
    // The Context provider is read on every get, so each instance gets whatever Context that
    // provider returns at the time.
    MetaAudienceNetworkUseCaseImpl metaAudienceNetworkUseCaseImpl = newInstance(this.contextProvider.get());
    UseCaseMembersInjector.injectLogFlowRuid(metaAudienceNetworkUseCaseImpl, this.logFlowRuidProvider.get());
    return metaAudienceNetworkUseCaseImpl;
  }
  
  public static MetaAudienceNetworkUseCaseFactory create(Provider<Context> contextProvider, Provider<LogFlowRuid> logFlowRuidProvider) {
    return new MetaAudienceNetworkUseCaseFactory(contextProvider, logFlowRuidProvider);
  }
  
  /**
   * Only calls the constructor, so callers who use it directly get an instance with no LogFlowRuid
   * injected.
   */
  public static MetaAudienceNetworkUseCaseImpl newInstance(Context context) {
    return new MetaAudienceNetworkUseCaseImpl(context);
  }
}
