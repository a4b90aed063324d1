/*
 * Puts an EmailForgotPasswordUseCase into an existing EmailForgotPasswordHandler. The use case
 * comes from a provider held since construction and is written straight into the handler's
 * executor field.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailForgotPasswordHandlerMembersInjector implements MembersInjector<EmailForgotPasswordHandler> {
  private final Provider<EmailForgotPasswordUseCase> emailForgotPasswordUseCaseProvider;

  public EmailForgotPasswordHandlerMembersInjector(Provider<EmailForgotPasswordUseCase> emailForgotPasswordUseCaseProvider) {
    this.emailForgotPasswordUseCaseProvider = emailForgotPasswordUseCaseProvider;
  }

  public static MembersInjector<EmailForgotPasswordHandler> create(
      Provider<EmailForgotPasswordUseCase> emailForgotPasswordUseCaseProvider) {
    return new EmailForgotPasswordHandlerMembersInjector(emailForgotPasswordUseCaseProvider);
  }

  @Override
  public void injectMembers(EmailForgotPasswordHandler instance) {
    // The provider is called eagerly on every injectMembers call, so the handler receives whatever
    // that provider returns at injection time, not a deferred handle.
    injectEmailForgotPasswordUseCase(instance, emailForgotPasswordUseCaseProvider.get());
  }

  /**
   * Static entry point that writes a given use case without going through a provider. The
   * handler's field is named executor, even though it holds a use case.
   */
  public static void injectEmailForgotPasswordUseCase(EmailForgotPasswordHandler instance, EmailForgotPasswordUseCase useCase) {
    instance.executor = useCase;
  }
}
