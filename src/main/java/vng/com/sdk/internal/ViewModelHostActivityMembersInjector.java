/*
 * Supplies an existing ViewModelHostActivity with a ViewModelFactory. Each injectMembers call
 * reads the provider and passes the value to ViewBindingInjector.injectViewModelFactory, not to
 * the BaseViewInjector helper that the fragment injectors here use.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewModelHostActivityMembersInjector implements MembersInjector<ViewModelHostActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ViewModelHostActivityMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ViewModelHostActivity> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ViewModelHostActivityMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ViewModelHostActivity instance) {
    ViewBindingInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
