/*
 * Members injector that gives the fragment a ViewModelFactory through
 * BaseViewInjector.injectDependency, a shared static setter, rather than writing a field itself.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InAppMessageFragmentMembersInjector implements MembersInjector<InAppMessageFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public InAppMessageFragmentMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<InAppMessageFragment> create(
            Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new InAppMessageFragmentMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(InAppMessageFragment instance) {
        // The factory is fetched at injection time, so fragments injected later get whatever the
        // provider returns then.
        BaseViewInjector.injectDependency(instance, viewModelFactoryProvider.get());
    }
}
