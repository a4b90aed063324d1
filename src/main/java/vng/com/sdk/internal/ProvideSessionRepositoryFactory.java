/*
 * Dagger factory for ApolloMessageCountUseCase2. Each get() takes an ApolloMessageCountHandler
 * from its provider and passes it to ServiceModule.provideMessageCountUseCase. The module is fixed
 * at construction, while the handler is looked up per call.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSessionRepositoryFactory implements Factory<ApolloMessageCountUseCase2> {
  private final ServiceModule module;

  private final Provider<ApolloMessageCountHandler> sourceProvider;

  public ProvideSessionRepositoryFactory(ServiceModule module,
      Provider<ApolloMessageCountHandler> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ApolloMessageCountUseCase2 get() {
    return provideSessionRepository(module, sourceProvider.get());
  }

  public static ProvideSessionRepositoryFactory create(ServiceModule module,
      Provider<ApolloMessageCountHandler> sourceProvider) {
    return new ProvideSessionRepositoryFactory(module, sourceProvider);
  }

  /**
   * Static form for callers that already hold a handler. A null from the module throws
   * NullPointerException with this message.
   */
  public static ApolloMessageCountUseCase2 provideSessionRepository(ServiceModule instance,
      ApolloMessageCountHandler source) {
    return Preconditions.checkNotNull(instance.provideMessageCountUseCase(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
