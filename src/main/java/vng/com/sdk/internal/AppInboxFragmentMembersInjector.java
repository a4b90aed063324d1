/*
 * Supplies an already-built AppInboxFragment with its ViewModelFactory. The constructor or create
 * stores the provider. Each injectMembers call then takes one value from it and hands that value
 * to BaseViewInjector.injectDependency.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppInboxFragmentMembersInjector implements MembersInjector<AppInboxFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AppInboxFragmentMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AppInboxFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AppInboxFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AppInboxFragment instance) {
    // The provider is read on every call, so injecting the same fragment twice asks it for a
    // factory twice.
    BaseViewInjector.injectDependency(instance, viewModelFactoryProvider.get());
  }
}
