/*
 * Supplies a BootUseCase2 from ApiModule.provideBootUseCase2. get() forwards the stored module to
 * the static provide method, which throws NullPointerException if the module returns null.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BootUseCase2Factory implements Factory<BootUseCase2> {
  private final ApiModule module;

  public BootUseCase2Factory(ApiModule module) {
    this.module = module;
  }

  public static BootUseCase2 provideBootUseCase2(ApiModule instance) {
    return Preconditions.checkNotNull(instance.provideBootUseCase2(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BootUseCase2 get() {
    // Each call goes to the module anew.
    return provideBootUseCase2(module);
  }

  public static BootUseCase2Factory create(ApiModule module) {
    return new BootUseCase2Factory(module);
  }
}
