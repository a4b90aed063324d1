/*
 * Injects a BootInfoLoader2 with two dependencies. The BootUseCase goes into
 * bootInfoLocalExecutor, and the BootRequestHandler goes into bootInfoExecutor.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceMembersInjector2 implements MembersInjector<BootInfoLoader2> {

    private final Provider<BootUseCase> homeProvider;

    private final Provider<BootRequestHandler> trackerProvider;

    public ServiceMembersInjector2(
            Provider<BootUseCase> homeProvider, Provider<BootRequestHandler> trackerProvider) {
        this.homeProvider = homeProvider;
        this.trackerProvider = trackerProvider;
    }

    public static MembersInjector<BootInfoLoader2> create(
            Provider<BootUseCase> homeProvider, Provider<BootRequestHandler> trackerProvider) {
        return new ServiceMembersInjector2(homeProvider, trackerProvider);
    }

    @Override
    public void injectMembers(BootInfoLoader2 instance) {
        // The BootUseCase is fetched and set first, then the BootRequestHandler. Both providers
        // are queried on every injection.
        injectHome(instance, homeProvider.get());
        injectTracker(instance, trackerProvider.get());
    }

    /**
     * Writes bootInfoLocalExecutor and replaces any earlier value. It can be called on its own
     * without building the injector.
     */
    public static void injectHome(
            BootInfoLoader2 instance, BootUseCase home) {
        instance.bootInfoLocalExecutor = home;
    }


    /**
     * Writes bootInfoExecutor only, leaving bootInfoLocalExecutor untouched.
     */
    public static void injectTracker(
            BootInfoLoader2 instance, BootRequestHandler tracker) {
        instance.bootInfoExecutor = tracker;
    }
}
