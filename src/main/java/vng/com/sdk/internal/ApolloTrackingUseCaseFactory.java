/*
 * Supplies an ApolloTrackingUseCase from ApiModule. get() passes the held module to the static
 * provide method, which rejects a null result.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApolloTrackingUseCaseFactory implements Factory<ApolloTrackingUseCase> {
  private final ApiModule module;

  public ApolloTrackingUseCaseFactory(ApiModule module) {
    this.module = module;
  }

  public static ApolloTrackingUseCase provideApolloTrackingUseCase(ApiModule instance) {
    // Code that holds an ApiModule itself can call this directly and get the same null check as
    // get().
    return Preconditions.checkNotNull(instance.provideApolloTrackingUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ApolloTrackingUseCase get() {
    return provideApolloTrackingUseCase(module);
  }

  public static ApolloTrackingUseCaseFactory create(ApiModule module) {
    return new ApolloTrackingUseCaseFactory(module);
  }
}
