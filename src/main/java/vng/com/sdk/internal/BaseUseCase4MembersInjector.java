/*
 * Injects a LogFlowRuid into a BaseUseCase4 by fetching one from the provider. It reuses
 * UseCaseMembersInjector's shared setter instead of assigning the field itself.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseUseCase4MembersInjector implements MembersInjector<BaseUseCase4> {
  private final Provider<LogFlowRuid> apiProvider;

  public BaseUseCase4MembersInjector(Provider<LogFlowRuid> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<BaseUseCase4> create(
      Provider<LogFlowRuid> apiProvider) {
    return new BaseUseCase4MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(BaseUseCase4 instance) {
    // A LogFlowRuid is requested from the provider on each injection.
    UseCaseMembersInjector.injectLogFlowRuid(instance, apiProvider.get());
  }
}
