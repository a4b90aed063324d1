package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SdkDialogMembersInjector implements MembersInjector<SdkDialog> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SdkDialogMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SdkDialog> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SdkDialogMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SdkDialog instance) {
    // Uses BaseViewInjector rather than the ViewBindingInjector used for LoginMainFragment. The
    // factory is fetched again on each injection.
    BaseViewInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
