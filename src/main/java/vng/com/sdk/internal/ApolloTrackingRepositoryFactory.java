/*
 * Produces the ApolloTrackingRepository binding from ExecutorModule, whose
 * provideApolloTrackingExecutor method supplies the object. Each get() calls the module again and
 * passes the result through a non-null check.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApolloTrackingRepositoryFactory implements Factory<ApolloTrackingRepository> {
  private final ExecutorModule module;

  public ApolloTrackingRepositoryFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public ApolloTrackingRepository get() {
    return provideApolloTrackingRepository(module);
  }

  public static ApolloTrackingRepositoryFactory create(ExecutorModule module) {
    return new ApolloTrackingRepositoryFactory(module);
  }

  public static ApolloTrackingRepository provideApolloTrackingRepository(ExecutorModule instance) {
    // A null returned by the module throws a NullPointerException here rather than reaching
    // whoever asked for the repository.
    return Preconditions.checkNotNull(instance.provideApolloTrackingExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
