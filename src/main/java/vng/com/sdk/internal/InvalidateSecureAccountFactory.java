/*
 * Exposes the InvalidateSecureAccountUseCase that ExecutorModule's
 * provideInvalidateSecureAccountUseCase returns. Both get and the static
 * provideInvalidateSecureAccount go back to the module on every call, so whether the result is
 * shared depends on the module.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvalidateSecureAccountFactory implements Factory<InvalidateSecureAccountUseCase> {
  private final ExecutorModule module;

  public InvalidateSecureAccountFactory(ExecutorModule module) {
    this.module = module;
  }

  public static InvalidateSecureAccountUseCase provideInvalidateSecureAccount(ExecutorModule module) {
    // If the module returns null, checkNotNull throws NullPointerException with this message, so
    // callers never receive null.
    return Preconditions.checkNotNull(module.provideInvalidateSecureAccountUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public InvalidateSecureAccountUseCase get() {
    return provideInvalidateSecureAccount(module);
  }

  public static InvalidateSecureAccountFactory create(ExecutorModule module) {
    return new InvalidateSecureAccountFactory(module);
  }
}
