/*
 * Members injector for SwitchAccountFragment that sets only the view model factory, through
 * BaseViewInjector.injectDependency.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewInjector implements MembersInjector<SwitchAccountFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ViewInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SwitchAccountFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ViewInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SwitchAccountFragment instance) {
    // The provider is read on every call, so whether fragments share one factory depends on the
    // provider's scope.
    BaseViewInjector.injectDependency(instance, viewModelFactoryProvider.get());
  }
}
