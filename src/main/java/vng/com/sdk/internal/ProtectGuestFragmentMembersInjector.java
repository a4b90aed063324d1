/*
 * Injects a ViewModelFactory into a ProtectGuestFragment through
 * ViewBindingInjector.injectViewModelFactory, as the AppInboxFragment2 injector does.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProtectGuestFragmentMembersInjector implements MembersInjector<ProtectGuestFragment> {
  private final Provider<ViewModelFactory> provider;
  
  public ProtectGuestFragmentMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.provider = viewModelFactoryProvider;
  }
  
  public static MembersInjector<ProtectGuestFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ProtectGuestFragmentMembersInjector(viewModelFactoryProvider);
  }
  
  /**
   * The provider is read on each injection, so whether fragments share one factory depends on the
   * provider's scope.
   */
  @Override
  public void injectMembers(ProtectGuestFragment instance){
    ViewBindingInjector.injectViewModelFactory(instance, this.provider.get());
  }
}
