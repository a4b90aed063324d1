/*
 * Exposes the UpdateUserUseCase that ApiModule's updateUser returns, asking the module again on
 * each get. A null result makes checkNotNull throw NullPointerException instead of returning null.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdateUserFactory implements Factory<UpdateUserUseCase> {
  private final ApiModule module;

  public UpdateUserFactory(ApiModule module) {
    this.module = module;
  }

  public static UpdateUserUseCase provideUpdateUser(ApiModule module) {
    return Preconditions.checkNotNull(module.updateUser(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UpdateUserUseCase get() {
    return provideUpdateUser(module);
  }

  public static UpdateUserFactory create(ApiModule module) {
    return new UpdateUserFactory(module);
  }
}
