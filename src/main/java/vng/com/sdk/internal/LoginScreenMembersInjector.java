/*
 * Dagger members injector for LoginScreen. injectMembers takes a ViewModelFactory from the
 * provider and passes it to BaseViewInjector.injectDependency.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginScreenMembersInjector implements MembersInjector<LoginScreen> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public LoginScreenMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LoginScreen> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new LoginScreenMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LoginScreen instance) {
    // The factory is fetched on every call, so injecting two screens gives each whatever the
    // binding's scope yields.
    BaseViewInjector.injectDependency(instance, viewModelFactoryProvider.get());
  }
}
