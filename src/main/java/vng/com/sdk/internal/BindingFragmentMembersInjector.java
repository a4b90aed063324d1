/*
 * Sets the ViewModelFactory of a BindingFragment once the fragment exists, handing the write to
 * ViewBindingInjector.injectViewModelFactory.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindingFragmentMembersInjector implements MembersInjector<BindingFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public BindingFragmentMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BindingFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new BindingFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BindingFragment instance) {
    // The factory comes from the provider at the moment of injection, not when this injector was
    // created.
    ViewBindingInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
