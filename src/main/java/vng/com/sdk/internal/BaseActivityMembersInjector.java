/*
 * Fills the factory and localeHelper fields of an already constructed BaseActivity with a
 * ViewModelFactory and a LanguageManager taken from providers. injectMembers fetches both values
 * and delegates to the two static setters, which can also be called on their own.
 */
package vng.com.sdk.internal;

import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.base.BaseActivity;

public final class BaseActivityMembersInjector<VB extends ViewBinding, VM extends UseCaseGroup> implements MembersInjector<BaseActivity<VB, VM>> {
  private final Provider<ViewModelFactory> factoryProvider;

  private final Provider<LanguageManager> localeHelperProvider;

  public BaseActivityMembersInjector(Provider<ViewModelFactory> factoryProvider,
      Provider<LanguageManager> localeHelperProvider) {
    this.factoryProvider = factoryProvider;
    this.localeHelperProvider = localeHelperProvider;
  }

  /**
   * Generic over the activity's binding and view-model types, so the same code serves any
   * BaseActivity parameterization; VM must extend UseCaseGroup.
   */
  public static <VB extends ViewBinding, VM extends UseCaseGroup> MembersInjector<BaseActivity<VB, VM>> create(
      Provider<ViewModelFactory> factoryProvider, Provider<LanguageManager> localeHelperProvider) {
    return new BaseActivityMembersInjector<VB, VM>(factoryProvider, localeHelperProvider);
  }

  @Override
  public void injectMembers(BaseActivity<VB, VM> instance) {
    // The factory is set before localeHelper. Both providers are queried on each injection, so
    // repeated calls get whatever the providers hand out at that time.
    injectFactory(instance, factoryProvider.get());
    injectLocaleHelper(instance, localeHelperProvider.get());
  }

  public static <VB extends ViewBinding, VM extends UseCaseGroup> void injectFactory(
      BaseActivity<VB, VM> instance, ViewModelFactory factory) {
    instance.factory = factory;
  }

  public static <VB extends ViewBinding, VM extends UseCaseGroup> void injectLocaleHelper(
      BaseActivity<VB, VM> instance, LanguageManager localeHelper) {
    instance.localeHelper = localeHelper;
  }
}
