/*
 * Injects a ViewModelFactory into an existing ViewModelHost. The factory is fetched from its
 * provider during injectMembers and handed to ViewBindingInjector.injectViewModelFactory for the
 * actual write.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewModelHostMembersInjector implements MembersInjector<ViewModelHost> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ViewModelHostMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ViewModelHost> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ViewModelHostMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ViewModelHost instance) {
    // Which field receives the factory is decided by ViewBindingInjector, not here. Each injection
    // calls the provider once.
    ViewBindingInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
