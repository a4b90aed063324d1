/*
 * Builds an OfflineUserRepository for Dagger from a Context provider and a LogFlowRuid provider.
 * Each get() reads both providers and constructs a new repository. The static newInstance offers
 * the same construction for callers that already hold the two values.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextSessionFactory implements Factory<OfflineUserRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<LogFlowRuid> logFlowRuidProvider;

  public ContextSessionFactory(Provider<Context> contextProvider, Provider<LogFlowRuid> logFlowRuidProvider) {
    this.contextProvider = contextProvider;
    this.logFlowRuidProvider = logFlowRuidProvider;
  }

  @Override
  public OfflineUserRepository get() {
    // This factory does no caching, so any sharing of one repository instance has to come from
    // whatever wraps it.
    return newInstance(contextProvider.get(), logFlowRuidProvider.get());
  }

  public static ContextSessionFactory create(Provider<Context> contextProvider,
      Provider<LogFlowRuid> logFlowRuidProvider) {
    return new ContextSessionFactory(contextProvider, logFlowRuidProvider);
  }

  public static OfflineUserRepository newInstance(Context context, LogFlowRuid logFlowRuid) {
    return new OfflineUserRepository(context, logFlowRuid);
  }
}
