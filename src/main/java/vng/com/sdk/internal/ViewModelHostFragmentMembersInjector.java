/*
 * Members injector that hands the fragment a ViewModelFactory via
 * BaseFragmentMembersInjector.injectViewModelFactory, a different static setter from the one
 * InAppMessageFragment's injector uses.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewModelHostFragmentMembersInjector implements MembersInjector<ViewModelHostFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public ViewModelHostFragmentMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<ViewModelHostFragment> create(
            Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new ViewModelHostFragmentMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(ViewModelHostFragment instance) {
        // Each injection does a fresh provider lookup; the provider's scope decides whether
        // fragments share one factory.
        BaseFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
