/*
 * Dagger members injector for ShowPageActivity: injectMembers reads a ViewModelFactory from its
 * provider and passes it with the activity to BaseViewInjector.injectDependency.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowPageActivityInjector implements MembersInjector<ShowPageActivity> {
    private final Provider<ViewModelFactory> dependencyProvider;

    public ShowPageActivityInjector(Provider<ViewModelFactory> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static MembersInjector<ShowPageActivity> create(Provider<ViewModelFactory> dependencyProvider) {
        return new ShowPageActivityInjector(dependencyProvider);
    }

    @Override
    public void injectMembers(ShowPageActivity instance) {
        // The provider is asked again on every call, so sharing depends on the provider's scope.
        BaseViewInjector.injectDependency(instance, dependencyProvider.get());
    }
}
