/*
 * Dagger members injector for ShowHelpScreen: injectMembers reads a ViewModelFactory from its
 * provider and passes it with the screen to BaseViewInjector.injectDependency.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowHelpScreenInjector implements MembersInjector<ShowHelpScreen> {
    private final Provider<ViewModelFactory> dependencyProvider;

    public ShowHelpScreenInjector(Provider<ViewModelFactory> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static MembersInjector<ShowHelpScreen> create(Provider<ViewModelFactory> dependencyProvider) {
        return new ShowHelpScreenInjector(dependencyProvider);
    }

    @Override
    public void injectMembers(ShowHelpScreen showHelpScreen) {
        // The factory is read on every call, so screens share one only if the provider is scoped.
        BaseViewInjector.injectDependency(showHelpScreen, dependencyProvider.get());
    }
}
