/*
 * Injects a LogFlowRuid from its provider into a TrackingUseCase and routes the field write
 * through UseCaseMembersInjector's shared setter.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackingUseCaseMembersInjector implements MembersInjector<TrackingUseCase> {
  private final Provider<LogFlowRuid> apiProvider;

  public TrackingUseCaseMembersInjector(Provider<LogFlowRuid> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<TrackingUseCase> create(
      Provider<LogFlowRuid> apiProvider) {
    return new TrackingUseCaseMembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(TrackingUseCase instance) {
    // Resolved again on every injectMembers call; nothing is cached in this injector.
    UseCaseMembersInjector.injectLogFlowRuid(instance, apiProvider.get());
  }
}
