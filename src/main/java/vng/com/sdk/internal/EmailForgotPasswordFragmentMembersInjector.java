/*
 * Injects a ViewModelFactory into an existing EmailForgotPasswordFragment by handing it to
 * BaseViewInjector.injectDependency. The fragment is built elsewhere and passed in.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailForgotPasswordFragmentMembersInjector implements MembersInjector<EmailForgotPasswordFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public EmailForgotPasswordFragmentMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EmailForgotPasswordFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new EmailForgotPasswordFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EmailForgotPasswordFragment instance) {
    // A ViewModelFactory is taken from the provider each time a fragment is injected.
    BaseViewInjector.injectDependency(instance, viewModelFactoryProvider.get());
  }
}
