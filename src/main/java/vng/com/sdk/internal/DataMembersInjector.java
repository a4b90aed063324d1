/*
 * Members injector for AcceptPolicyTrackingUseCase2 that writes an AcceptPolicyTrackingService
 * taken from its provider into the instance's acceptPolicyTrackingExecutor field.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataMembersInjector implements MembersInjector<AcceptPolicyTrackingUseCase2> {
    private final Provider<AcceptPolicyTrackingService> serviceProvider;

    public DataMembersInjector(Provider<AcceptPolicyTrackingService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<AcceptPolicyTrackingUseCase2> create(Provider<AcceptPolicyTrackingService> serviceProvider) {
        return new DataMembersInjector(serviceProvider);
    }

    @Override
    public void injectMembers(AcceptPolicyTrackingUseCase2 instance) {
        // The service is fetched again on each injection, so the scope of the service binding
        // decides whether instances share it.
        setDependency(instance, serviceProvider.get());
    }

    /**
     * Static, so the assignment can be applied without an injector instance. It writes the field
     * directly, so that field must stay accessible from this package.
     */
    public static void setDependency(AcceptPolicyTrackingUseCase2 instance, AcceptPolicyTrackingService service) {
        instance.acceptPolicyTrackingExecutor = service;
    }
}
