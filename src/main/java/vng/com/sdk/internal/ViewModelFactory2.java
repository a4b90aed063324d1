/*
 * Dagger factory for ViewModelFactory, the type ActivityMembersInjector injects into ActivityHost.
 * It builds the factory from four inputs: a map from BaseViewModel subclasses to their providers,
 * a Lifecycle, a SavedStateRegistryOwner and a Bundle. get() reads all four providers on every
 * call and passes the values to the ViewModelFactory constructor in that order, so each call
 * yields a new ViewModelFactory.
 */
package vng.com.sdk.internal;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistryOwner;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactory2 implements Factory<ViewModelFactory> {
  /**
   * The map's values are providers, not instances, so a view model is created only when the
   * factory asks for that class. The key type matches what ViewModelKey declares.
   */
  private final Provider<Map<Class<? extends BaseViewModel>, Provider<BaseViewModel>>> viewModelsProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<SavedStateRegistryOwner> savedStateOwnerProvider;

  private final Provider<Bundle> bundleProvider;

  public ViewModelFactory2(
      Provider<Map<Class<? extends BaseViewModel>, Provider<BaseViewModel>>> viewModelsProvider,
      Provider<Lifecycle> lifecycleProvider,
      Provider<SavedStateRegistryOwner> savedStateOwnerProvider, Provider<Bundle> bundleProvider) {
    this.viewModelsProvider = viewModelsProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.savedStateOwnerProvider = savedStateOwnerProvider;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public ViewModelFactory get() {
    // The four providers are read in declaration order before construction.
    return newInstance(viewModelsProvider.get(), lifecycleProvider.get(), savedStateOwnerProvider.get(), bundleProvider.get());
  }

  public static ViewModelFactory2 create(
      Provider<Map<Class<? extends BaseViewModel>, Provider<BaseViewModel>>> viewModelsProvider,
      Provider<Lifecycle> lifecycleProvider,
      Provider<SavedStateRegistryOwner> savedStateOwnerProvider, Provider<Bundle> bundleProvider) {
    return new ViewModelFactory2(viewModelsProvider, lifecycleProvider, savedStateOwnerProvider, bundleProvider);
  }

  /**
   * Static path that builds a ViewModelFactory from values already in hand, without going through
   * providers.
   */
  public static ViewModelFactory newInstance(
      Map<Class<? extends BaseViewModel>, Provider<BaseViewModel>> viewModels, Lifecycle lifecycle,
      SavedStateRegistryOwner savedStateOwner, Bundle bundle) {
    return new ViewModelFactory(viewModels, lifecycle, savedStateOwner, bundle);
  }
}
