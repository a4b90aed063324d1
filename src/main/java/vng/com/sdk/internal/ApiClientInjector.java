package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets only the LogFlowRuid field of an AiHelpHandler, using the UseCaseMembersInjector helper shared
 * with ApiRepositoryInjector and ServiceInjector.
 */
public final class ApiClientInjector implements MembersInjector<AiHelpHandler> {
  private final Provider<LogFlowRuid> apiClientProvider;

  public ApiClientInjector(Provider<LogFlowRuid> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  public static MembersInjector<AiHelpHandler> create(Provider<LogFlowRuid> apiClientProvider) {
    return new ApiClientInjector(apiClientProvider);
  }

  @Override
  public void injectMembers(AiHelpHandler instance) {
    UseCaseMembersInjector.injectLogFlowRuid(instance, apiClientProvider.get());
  }
}
