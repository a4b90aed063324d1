package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the LogFlowRuid field on a RepositoryHolder through UseCaseMembersInjector, the same helper
 * used for AiHelpHandler and MarkInboxMessageReadUseCase.
 */
public final class ServiceInjector implements MembersInjector<RepositoryHolder> {
  private final Provider<LogFlowRuid> apiClientProvider;

  public ServiceInjector(Provider<LogFlowRuid> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  public static MembersInjector<RepositoryHolder> create(
      Provider<LogFlowRuid> apiClientProvider) {
    return new ServiceInjector(apiClientProvider);
  }

  @Override
  public void injectMembers(RepositoryHolder instance) {
    UseCaseMembersInjector.injectLogFlowRuid(instance, apiClientProvider.get());
  }
}
