/*
 * Produces a CreateOrderUseCaseBase by passing a RemoteOrderApi from its provider to
 * ServiceModule.provideCreateOrderUseCase.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateOrderUseCaseFactory implements Factory<CreateOrderUseCaseBase> {
  private final ServiceModule module;

  private final Provider<RemoteOrderApi> provider;

  public CreateOrderUseCaseFactory(ServiceModule module, Provider<RemoteOrderApi> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CreateOrderUseCaseBase get() {
    // The RemoteOrderApi is resolved again on every get before building, so nothing is kept
    // between calls.
    return provideCreateOrderUseCase(module, provider.get());
  }

  public static CreateOrderUseCaseFactory create(ServiceModule module,
      Provider<RemoteOrderApi> provider) {
    return new CreateOrderUseCaseFactory(module, provider);
  }

  public static CreateOrderUseCaseBase provideCreateOrderUseCase(ServiceModule instance, RemoteOrderApi provider) {
    // A null from the module method raises NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideCreateOrderUseCase(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
