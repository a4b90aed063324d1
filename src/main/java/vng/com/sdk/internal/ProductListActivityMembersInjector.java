/*
 * Injects a ViewModelFactory into a ProductListActivity through
 * BaseActivityMembersInjector.injectFactory, whereas the fragment injectors in this package use
 * ViewBindingInjector.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductListActivityMembersInjector implements MembersInjector<ProductListActivity> {
  private final Provider<ViewModelFactory> provider;
  
  public ProductListActivityMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.provider = viewModelFactoryProvider;
  }
  
  public static MembersInjector<ProductListActivity> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ProductListActivityMembersInjector(viewModelFactoryProvider);
  }
  
  /**
   * Takes a fresh provider.get() on each injection.
   */
  @Override
  public void injectMembers(ProductListActivity instance){
    BaseActivityMembersInjector.injectFactory(instance, this.provider.get());
  }
}
