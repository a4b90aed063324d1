/*
 * Lets Dagger obtain an ApolloDiscoveryUseCase from ExecutorModule.provideApolloDiscoveryUseCase.
 * That method takes no dependencies, so get() only forwards to the static provide method.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApolloDiscoveryUseCaseFactory implements Factory<ApolloDiscoveryUseCase> {
  private final ExecutorModule executorModule;

  public ApolloDiscoveryUseCaseFactory(ExecutorModule executorModule) {
    this.executorModule = executorModule;
  }

  @Override
  public ApolloDiscoveryUseCase get() {
    return provideApolloDiscoveryUseCase(executorModule);
  }

  public static ApolloDiscoveryUseCaseFactory create(ExecutorModule executorModule) {
    return new ApolloDiscoveryUseCaseFactory(executorModule);
  }

  public static ApolloDiscoveryUseCase provideApolloDiscoveryUseCase(ExecutorModule instance) {
    // A null from the module becomes a NullPointerException with this message, so a null is never
    // injected into a consumer.
    return Preconditions.checkNotNull(instance.provideApolloDiscoveryUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
