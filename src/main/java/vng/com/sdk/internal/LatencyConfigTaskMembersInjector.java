/*
 * Injects a LogFlowRuid into a LatencyConfigTask through the shared
 * UseCaseMembersInjector.injectLogFlowRuid helper. It sets no fields of its own.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LatencyConfigTaskMembersInjector implements MembersInjector<LatencyConfigTask> {

    private final Provider<LogFlowRuid> logFlowRuidProvider;

    public LatencyConfigTaskMembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
        this.logFlowRuidProvider = logFlowRuidProvider;
    }


    public static MembersInjector<LatencyConfigTask> create(Provider<LogFlowRuid> logFlowRuidProvider) {
        return new LatencyConfigTaskMembersInjector(logFlowRuidProvider);
    }

    @Override
    public void injectMembers(LatencyConfigTask instance) {
        // The provider is queried once for each injected instance.
        UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
    }
}
