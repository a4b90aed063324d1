/*
 * Obtains a RecoveryGuestApi from ExecutorModule.provideRecoveryGuestApi. That method takes no
 * arguments, so this factory needs only the module and no providers.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecoveryGuestApiFactory implements Factory<RecoveryGuestApi> {
  private final ExecutorModule module;

  public RecoveryGuestApiFactory(ExecutorModule module) {
    this.module = module;
  }

  public static RecoveryGuestApi provideRecoveryGuestApi(ExecutorModule instance) {
    // A null result throws a NullPointerException with this message rather than reaching the
    // caller.
    return Preconditions.checkNotNull(instance.provideRecoveryGuestApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RecoveryGuestApi get() {
    return provideRecoveryGuestApi(module);
  }

  public static RecoveryGuestApiFactory create(ExecutorModule module) {
    return new RecoveryGuestApiFactory(module);
  }
}
