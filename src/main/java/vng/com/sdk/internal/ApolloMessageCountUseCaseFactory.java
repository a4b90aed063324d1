/*
 * Supplies ApolloMessageCountUseCase3 objects by asking
 * ExecutorModule.provideApolloMessageCountUseCase. Both get() and the static provide method use
 * that single call. A null result is rejected rather than passed to the caller.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApolloMessageCountUseCaseFactory implements Factory<ApolloMessageCountUseCase3> {
  private final ExecutorModule module;

  public ApolloMessageCountUseCaseFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public ApolloMessageCountUseCase3 get() {
    return provideApolloMessageCountUseCase(module);
  }

  public static ApolloMessageCountUseCaseFactory create(ExecutorModule module) {
    return new ApolloMessageCountUseCaseFactory(module);
  }

  public static ApolloMessageCountUseCase3 provideApolloMessageCountUseCase(ExecutorModule instance) {
    // If the module returns null, Preconditions.checkNotNull throws a NullPointerException
    // carrying this message, so the failure shows up here and not later at the injection site.
    return Preconditions.checkNotNull(instance.provideApolloMessageCountUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
