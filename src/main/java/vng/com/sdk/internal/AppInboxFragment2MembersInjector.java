/*
 * Injects a ViewModelFactory into an AppInboxFragment2 by passing it to
 * ViewBindingInjector.injectViewModelFactory.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppInboxFragment2MembersInjector implements MembersInjector<AppInboxFragment2> {
  private final Provider<ViewModelFactory> provider;
  
  public AppInboxFragment2MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.provider = viewModelFactoryProvider;
  }
  
  public static MembersInjector<AppInboxFragment2> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AppInboxFragment2MembersInjector(viewModelFactoryProvider);
  }
  
  /**
   * Calls provider.get() on every injection, so whether fragments share one factory depends on how
   * that provider is scoped.
   */
  @Override
  public void injectMembers(AppInboxFragment2 instance){
    ViewBindingInjector.injectViewModelFactory(instance, this.provider.get());
  }
}
