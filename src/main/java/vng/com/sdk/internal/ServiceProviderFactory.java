/*
 * Holds the ServiceModule and a use-case provider. Each get reads the provider once and delegates
 * to the static provideService, which other generated code can call directly.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides SActivity by passing an ApolloAppInboxCategoryUseCase to
 * ServiceModule.provideAppInboxCategoryUseCase.
 */
public final class ServiceProviderFactory implements Factory<SActivity> {
  private final ServiceModule module;

  private final Provider<ApolloAppInboxCategoryUseCase> useCaseProvider;

  public ServiceProviderFactory(ServiceModule module,
      Provider<ApolloAppInboxCategoryUseCase> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public SActivity get() {
    // Nothing is cached: every get calls both the provider and the module again.
    return provideService(module, useCaseProvider.get());
  }

  public static ServiceProviderFactory create(ServiceModule module,
      Provider<ApolloAppInboxCategoryUseCase> useCaseProvider) {
    return new ServiceProviderFactory(module, useCaseProvider);
  }

  public static SActivity provideService(ServiceModule instance,
      ApolloAppInboxCategoryUseCase useCase) {
    // If the module returns null, this throws NullPointerException with the given message, so the
    // factory never returns null.
    return Preconditions.checkNotNull(instance.provideAppInboxCategoryUseCase(useCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
