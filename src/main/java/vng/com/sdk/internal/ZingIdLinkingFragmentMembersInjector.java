/*
 * Injects a ViewModelFactory into a ZingIdLinkingFragment, passing the field write to
 * BaseViewInjector.injectDependency.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZingIdLinkingFragmentMembersInjector implements MembersInjector<ZingIdLinkingFragment> {

    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public ZingIdLinkingFragmentMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<ZingIdLinkingFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new ZingIdLinkingFragmentMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(ZingIdLinkingFragment instance) {
        // Makes one provider call per fragment. BaseViewInjector decides which field receives the
        // factory.
        BaseViewInjector.injectDependency(instance, viewModelFactoryProvider.get());
    }
}
