package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The type Service members injector 4.
 */
public final class ServiceMembersInjector4 implements dagger.MembersInjector<SocialFragment> {
    private final Provider<ViewModelFactory> serviceProvider;

    /**
     * Instantiates a new Service members injector 4.
     *
     * @param serviceProvider the service provider
     */
    public ServiceMembersInjector4(Provider<ViewModelFactory> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    /**
     * Create members injector.
     *
     * @param serviceProvider the service provider
     * @return the members injector
     */
    public static MembersInjector<SocialFragment> create(Provider<ViewModelFactory> serviceProvider) {
        return new ServiceMembersInjector4(serviceProvider);
    }

    @Override
    public void injectMembers(SocialFragment instance) {
        // The factory is fetched from the provider on every injectMembers call and set through
        // BaseViewInjector's static helper, so SocialFragment gets the field the same way that
        // helper sets it.
        BaseViewInjector.injectDependency(instance, serviceProvider.get());
    }
}
