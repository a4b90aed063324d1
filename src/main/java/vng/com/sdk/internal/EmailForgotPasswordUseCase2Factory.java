/*
 * Supplies EmailForgotPasswordUseCase2 objects from ApiModule.provideEmailForgotPasswordUseCase.
 * Each get() calls the module again, and the result must be non-null or a NullPointerException is
 * thrown.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmailForgotPasswordUseCase2Factory implements Factory<EmailForgotPasswordUseCase2> {
  private final ApiModule module;

  public EmailForgotPasswordUseCase2Factory(ApiModule module) {
    this.module = module;
  }

  @Override
  public EmailForgotPasswordUseCase2 get() {
    return provideEmailForgotPasswordUseCase(module);
  }

  public static EmailForgotPasswordUseCase2Factory create(ApiModule module) {
    return new EmailForgotPasswordUseCase2Factory(module);
  }

  public static EmailForgotPasswordUseCase2 provideEmailForgotPasswordUseCase(ApiModule instance) {
    // The module method's name has no 2 suffix, but its result is returned as
    // EmailForgotPasswordUseCase2.
    return Preconditions.checkNotNull(instance.provideEmailForgotPasswordUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
