/*
 * Obtains a RewardRegistrationApi from ExecutorModule.provideRewardRegistrationApi. That call
 * takes no arguments, so the factory holds only the module and no providers.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardRegistrationApiFactory implements Factory<RewardRegistrationApi> {
  private final ExecutorModule module;

  public RewardRegistrationApiFactory(ExecutorModule module) {
    this.module = module;
  }

  public static RewardRegistrationApi provideRewardRegistrationApi(ExecutorModule instance) {
    // A null from the module becomes a NullPointerException with this message rather than a null
    // return.
    return Preconditions.checkNotNull(instance.provideRewardRegistrationApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RewardRegistrationApi get() {
    return provideRewardRegistrationApi(module);
  }

  public static RewardRegistrationApiFactory create(ExecutorModule module) {
    return new RewardRegistrationApiFactory(module);
  }
}
