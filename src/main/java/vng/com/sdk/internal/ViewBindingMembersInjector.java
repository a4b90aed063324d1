/*
 * Injects a ViewModelFactory into any BaseFragment through
 * ViewBindingInjector.injectViewModelFactory, the same call the fragment-specific injectors in
 * this package make.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewBindingMembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<ViewModelFactory> provider;
  
  public ViewBindingMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.provider = viewModelFactoryProvider;
  }
  
  public static MembersInjector<BaseFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ViewBindingMembersInjector(viewModelFactoryProvider);
  }
  
  @Override
  public void injectMembers(BaseFragment instance){
    ViewBindingInjector.injectViewModelFactory(instance, this.provider.get());
  }
}
