/*
 * Members injector for RecoveryGuestUseCaseImpl. injectMembers pulls a RecoveryGuestApi from the
 * provider and hands it to injectField, which stores it in the instance's executor field.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProviderFieldMembersInjector implements MembersInjector<RecoveryGuestUseCaseImpl> {
    private final Provider<RecoveryGuestApi> recoveryGuestApiProvider;

    public ProviderFieldMembersInjector(Provider<RecoveryGuestApi> recoveryGuestApiProvider) {
        this.recoveryGuestApiProvider = recoveryGuestApiProvider;
    }

    public static MembersInjector<RecoveryGuestUseCaseImpl> create(Provider<RecoveryGuestApi> recoveryGuestApiProvider) {
        return new ProviderFieldMembersInjector(recoveryGuestApiProvider);
    }

    @Override
    public void injectMembers(RecoveryGuestUseCaseImpl recoveryGuestUseCaseImpl) {
        injectField(recoveryGuestUseCaseImpl, recoveryGuestApiProvider.get());
    }

    /**
     * Assigns directly to executor, so the field must stay accessible from this package; whatever
     * the caller passes, null included, is stored as is.
     */
    public static void injectField(RecoveryGuestUseCaseImpl instance, RecoveryGuestApi api) {
        instance.executor = api;
    }
}
