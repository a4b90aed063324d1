/*
 * Exposes the UpdateExtInfoUseCase2 that ApiModule's updateExtInfo returns, asking the module anew
 * on every get. checkNotNull turns a null result into a NullPointerException carrying the message
 * shown rather than passing null on.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsProviderFactory implements Factory<UpdateExtInfoUseCase2> {
  private final ApiModule module;

  public SettingsProviderFactory(ApiModule module) {
    this.module = module;
  }

  public static UpdateExtInfoUseCase2 provideUpdateExtInfo(ApiModule module) {
    return Preconditions.checkNotNull(module.updateExtInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UpdateExtInfoUseCase2 get() {
    return provideUpdateExtInfo(module);
  }

  public static SettingsProviderFactory create(ApiModule module) {
    return new SettingsProviderFactory(module);
  }
}
