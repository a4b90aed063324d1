/*
 * Dagger members injector for an EmptyActivity: create stores one ViewModelFactory provider, and
 * each injectMembers call reads it once and passes the result on.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.fragments.empty.EmptyActivity;

/**
 * Injects an EmptyActivity, setting only its view model factory through BaseViewInjector.
 */
public final class EmptyFragmentInjector implements MembersInjector<EmptyActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public EmptyFragmentInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EmptyActivity> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new EmptyFragmentInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EmptyActivity instance) {
    // Uses injectViewModelFactory, while the fragment injectors in this package
    // (GameInfoFieldInjector, ViewInjector) go through BaseViewInjector.injectDependency instead.
    BaseViewInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
