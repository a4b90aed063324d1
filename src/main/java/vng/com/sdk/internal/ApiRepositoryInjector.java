/*
 * Dagger members injector for an already constructed use case. create stores a single provider,
 * and each injectMembers call reads that provider at injection time rather than when the injector
 * is built.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the LogFlowRuid dependency into a MarkInboxMessageReadUseCase through
 * UseCaseMembersInjector, with one provider lookup per injectMembers call.
 */
public final class ApiRepositoryInjector implements MembersInjector<MarkInboxMessageReadUseCase> {
  private final Provider<LogFlowRuid> apiClientProvider;

  public ApiRepositoryInjector(Provider<LogFlowRuid> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  public static MembersInjector<MarkInboxMessageReadUseCase> create(
      Provider<LogFlowRuid> apiClientProvider) {
    return new ApiRepositoryInjector(apiClientProvider);
  }

  @Override
  public void injectMembers(MarkInboxMessageReadUseCase instance) {
    // The provider's value goes to the static helper unchanged, so whether it is a fresh or shared
    // instance depends only on the provider's scope.
    UseCaseMembersInjector.injectLogFlowRuid(instance, apiClientProvider.get());
  }
}
