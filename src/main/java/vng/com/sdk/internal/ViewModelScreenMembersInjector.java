/*
 * Dagger members injector for ViewModelScreen. injectMembers takes a ViewModelFactory from the
 * provider and lets ViewModelFactoryInjector assign it.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewModelScreenMembersInjector implements MembersInjector<ViewModelScreen> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ViewModelScreenMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ViewModelScreen> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ViewModelScreenMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ViewModelScreen instance) {
    // The provider is asked for a factory on every injection, so sharing across screens depends on
    // the binding's scope.
    ViewModelFactoryInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
