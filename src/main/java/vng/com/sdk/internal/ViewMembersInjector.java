/*
 * Members injector for SdkDialog. On each injectMembers call it hands a ViewModelFactory from its
 * provider to BaseViewInjector.injectViewModelFactory.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewMembersInjector implements MembersInjector<SdkDialog> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public ViewMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<SdkDialog> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new ViewMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(SdkDialog viewBase) {
        // Goes through BaseViewInjector rather than the BaseActivityInjector that the activity
        // injectors call.
        BaseViewInjector.injectViewModelFactory(viewBase, viewModelFactoryProvider.get());
    }
}
