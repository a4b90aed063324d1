package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory exposing the BaseEmailForgotPasswordService that ExecutorModule's settings()
 * returns.
 */
public final class SettingsFactory implements Factory<BaseEmailForgotPasswordService> {
  private final ExecutorModule module;

  public SettingsFactory(ExecutorModule module) {
    this.module = module;
  }

  public static BaseEmailForgotPasswordService provideSettings(ExecutorModule module) {
    // A null from settings() throws NullPointerException, so get() never returns null.
    return Preconditions.checkNotNull(module.settings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BaseEmailForgotPasswordService get() {
    return provideSettings(module);
  }

  public static SettingsFactory create(ExecutorModule module) {
    return new SettingsFactory(module);
  }
}
