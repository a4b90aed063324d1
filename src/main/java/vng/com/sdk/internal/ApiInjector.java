package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects LoginFragment by setting only the shared UI dependency, its view-model factory, through
 * its base view.
 */
public final class ApiInjector implements MembersInjector<LoginFragment> {
    private final Provider<ViewModelFactory> dependencyProvider;

    public ApiInjector(Provider<ViewModelFactory> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static MembersInjector<LoginFragment> create(Provider<ViewModelFactory> dependencyProvider) {
        return new ApiInjector(dependencyProvider);
    }

    @Override
    public void injectMembers(LoginFragment instance) {
        BaseViewInjector.injectDependency(instance, dependencyProvider.get());
    }
}
