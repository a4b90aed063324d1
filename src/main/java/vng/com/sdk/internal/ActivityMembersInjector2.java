/*
 * Members injector for ActivityBase. On each injectMembers call it asks the provider for a
 * ViewModelFactory and hands it to BaseActivityInjector.injectViewModelFactory, so the activity
 * receives its factory after it has been constructed.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityMembersInjector2 implements MembersInjector<ActivityBase> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public ActivityMembersInjector2(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<ActivityBase> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new ActivityMembersInjector2(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(ActivityBase instance) {
        // The provider is read again on every injection, so the binding's scope, not this class,
        // decides whether activities share one factory.
        BaseActivityInjector.injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
    }


}
