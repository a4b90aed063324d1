/*
 * Sets the viewModelFactory field of a BaseFragment for any pair of binding and view-model types.
 * The type parameters only carry BaseFragment's generics, and the injection step is the same for
 * every pair.
 */
package vng.com.sdk.internal;

import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewBindingInjector<VB extends ViewBinding, VM extends BaseViewModel2> implements
    MembersInjector<BaseFragment<VB, VM>> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ViewBindingInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <VB extends ViewBinding, VM extends BaseViewModel2> MembersInjector<BaseFragment<VB, VM>> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ViewBindingInjector<VB, VM>(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseFragment<VB, VM> instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static <VB extends ViewBinding, VM extends BaseViewModel2> void injectViewModelFactory(
      BaseFragment<VB, VM> instance, ViewModelFactory viewModelFactory) {
    // This writes the field directly from the same package, so the field may be package-private
    // but not private. The value is the argument exactly as given, and Java accepts null here too.
    instance.viewModelFactory = viewModelFactory;
  }
}
