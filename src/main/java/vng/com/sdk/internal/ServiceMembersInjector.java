/*
 * Injects the ViewModelFactory into a LoginMainFragment through ViewBindingInjector's static
 * helper. The factory is fetched from the provider each time a fragment is injected.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceMembersInjector implements MembersInjector<LoginMainFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ServiceMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LoginMainFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ServiceMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LoginMainFragment instance) {
    // This must run before the fragment uses its view model factory, since the field is set only
    // here, after construction.
    ViewBindingInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
