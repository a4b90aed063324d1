/*
 * Members injector for LoginActivity that sets two dependencies on each injectMembers call: the
 * ViewModelFactory, through the shared BaseActivityInjector helper, and a PrefStore written
 * straight into the prefStore field.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.PrefStore;

public final class LoginMembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;
    private final Provider<PrefStore> helperProvider;

    public LoginMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<PrefStore> helperProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.helperProvider = helperProvider;
    }

    public static MembersInjector<LoginActivity> create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<PrefStore> helperProvider) {
        return new LoginMembersInjector(viewModelFactoryProvider, helperProvider);
    }


    @Override
    public void injectMembers(LoginActivity instance) {
        // The factory is injected first, then the PrefStore; both are fetched from their providers
        // on every call.
        BaseActivityInjector.injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
        setHelper(instance, this.helperProvider.get());
    }

    /**
     * Static, so it can be applied without an injector. It assigns the field directly, so
     * prefStore must stay visible within this package.
     */
    public static void setHelper(LoginActivity instance, PrefStore helper) {
        instance.prefStore = helper;
    }

}
