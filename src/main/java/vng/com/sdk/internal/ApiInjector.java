package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects LoginFragment by setting only the shared UI dependency through its base view.
 */
public final class ApiInjector implements MembersInjector<LoginFragment> {
    private final Provider<UiDependency> dependencyProvider;

    public ApiInjector(Provider<UiDependency> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static MembersInjector<LoginFragment> create(Provider<UiDependency> dependencyProvider) {
        return new ApiInjector(dependencyProvider);
    }

    @Override
    public void injectMembers(LoginFragment instance) {
        BaseViewInjector.injectDependency(instance, dependencyProvider.get());
    }
}
