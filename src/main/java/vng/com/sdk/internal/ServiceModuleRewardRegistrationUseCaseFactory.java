/*
 * Produces the RewardRegistrationUseCase binding by handing a RemoteOrderApi from its provider to
 * ServiceModule.provideRewardRegistrationUseCase and refusing a null result. The API is fetched
 * again on each get(), so how often a new use case and API are created depends on the provider's
 * scope.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModuleRewardRegistrationUseCaseFactory implements Factory<RewardRegistrationUseCase> {
  private final ServiceModule module;

  private final Provider<RemoteOrderApi> remoteOrderApiProvider;

  public ServiceModuleRewardRegistrationUseCaseFactory(ServiceModule module, Provider<RemoteOrderApi> remoteOrderApiProvider) {
    this.module = module;
    this.remoteOrderApiProvider = remoteOrderApiProvider;
  }

  @Override
  public RewardRegistrationUseCase get() {
    return provideRewardRegistrationUseCase(module, remoteOrderApiProvider.get());
  }

  public static ServiceModuleRewardRegistrationUseCaseFactory create(ServiceModule module,
      Provider<RemoteOrderApi> remoteOrderApiProvider) {
    return new ServiceModuleRewardRegistrationUseCaseFactory(module, remoteOrderApiProvider);
  }

  public static RewardRegistrationUseCase provideRewardRegistrationUseCase(ServiceModule instance,
      RemoteOrderApi api) {
    // The static form lets callers that already hold a module and an API skip the factory. A null
    // result throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRewardRegistrationUseCase(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
