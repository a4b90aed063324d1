/*
 * Injects a LogFlowRuid into an UpdateExtInfoTaskBase by delegating to
 * UseCaseMembersInjector.injectLogFlowRuid. It has no setter of its own.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateExtInfoTaskBaseMembersInjector implements MembersInjector<UpdateExtInfoTaskBase> {

    private final Provider<LogFlowRuid> logFlowRuidProvider;

    public UpdateExtInfoTaskBaseMembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
        this.logFlowRuidProvider = logFlowRuidProvider;
    }


    public static MembersInjector<UpdateExtInfoTaskBase> create(Provider<LogFlowRuid> logFlowRuidProvider) {
        return new UpdateExtInfoTaskBaseMembersInjector(logFlowRuidProvider);
    }

    @Override
    public void injectMembers(UpdateExtInfoTaskBase instance) {
        // The provider is queried once for each instance being injected.
        UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
    }
}
