package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for ApolloDiscoveryBaseUseCase. Each get() takes an ApolloDiscoveryService2 and
 * an UpdateUserUseCase from their providers and passes both, in that order, to
 * ServiceModule.provideApolloDiscoveryUseCase. The two providers are queried on every call, and
 * the module result is checked for null.
 */
public final class ProvideUseCaseFactory implements Factory<ApolloDiscoveryBaseUseCase> {
  private final ServiceModule module;

  private final Provider<ApolloDiscoveryService2> repositoryProvider;

  private final Provider<UpdateUserUseCase> configProvider;

  public ProvideUseCaseFactory(ServiceModule module,
      Provider<ApolloDiscoveryService2> repositoryProvider,
      Provider<UpdateUserUseCase> configProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ApolloDiscoveryBaseUseCase get() {
    // The repository is resolved before the config, so that is the order in which their
    // construction or failures happen.
    return provideUseCase(module, repositoryProvider.get(), configProvider.get());
  }

  public static ProvideUseCaseFactory create(ServiceModule module,
      Provider<ApolloDiscoveryService2> repositoryProvider,
      Provider<UpdateUserUseCase> configProvider) {
    return new ProvideUseCaseFactory(module, repositoryProvider, configProvider);
  }

  public static ApolloDiscoveryBaseUseCase provideUseCase(ServiceModule instance,
      ApolloDiscoveryService2 repository, UpdateUserUseCase config) {
    // A null from provideApolloDiscoveryUseCase throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideApolloDiscoveryUseCase(repository, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
