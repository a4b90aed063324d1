package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory exposing the BaseEmailForgotPasswordService that ExecutorModule's provideBaseEmailForgotPasswordService()
 * returns.
 */
public final class SettingsFactory implements Factory<BaseEmailForgotPasswordService> {
  private final ExecutorModule module;

  public SettingsFactory(ExecutorModule module) {
    this.module = module;
  }

  public static BaseEmailForgotPasswordService provideSettings(ExecutorModule module) {
    // A null from the module throws NullPointerException, so get() never returns null.
    return Preconditions.checkNotNull(module.provideBaseEmailForgotPasswordService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BaseEmailForgotPasswordService get() {
    return provideSettings(module);
  }

  public static SettingsFactory create(ExecutorModule module) {
    return new SettingsFactory(module);
  }
}
