/*
 * Sets the passLogRepository field of a PassLogTarget to a PassLogRepository drawn from the
 * provider.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassLogTargetMembersInjector implements MembersInjector<PassLogTarget> {

    private final Provider<PassLogRepository> passLogProvider;

    public PassLogTargetMembersInjector(Provider<PassLogRepository> passLogProvider) {
        this.passLogProvider = passLogProvider;
    }


    public static MembersInjector<PassLogTarget>create(Provider<PassLogRepository> passLogProvider) {
        return new PassLogTargetMembersInjector(passLogProvider);
    }

    @Override
    public void injectMembers(PassLogTarget instance) {
        // Makes one provider call per injection; the static setter does the actual write.
        injectPassLogRepository(instance, passLogProvider.get());
    }

    /**
     * Overwrites any existing repository. The field must be reachable from this package.
     */
    public static void injectPassLogRepository(PassLogTarget instance, PassLogRepository remote) {
        instance.passLogRepository = remote;
    }
}
