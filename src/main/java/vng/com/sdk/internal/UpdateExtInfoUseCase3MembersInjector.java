/*
 * Injects only a LogFlowRuid into an UpdateExtInfoUseCase3, using the shared
 * UseCaseMembersInjector.injectLogFlowRuid helper.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateExtInfoUseCase3MembersInjector implements MembersInjector<UpdateExtInfoUseCase3> {

    private final Provider<LogFlowRuid> logFlowRuidProvider;

    public UpdateExtInfoUseCase3MembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
        this.logFlowRuidProvider = logFlowRuidProvider;
    }


    public static MembersInjector<UpdateExtInfoUseCase3> create(Provider<LogFlowRuid> logFlowRuidProvider) {
        return new UpdateExtInfoUseCase3MembersInjector(logFlowRuidProvider);
    }

    @Override
    public void injectMembers(UpdateExtInfoUseCase3 instance) {
        // A fresh provider lookup happens for every instance injected.
        UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
    }
}
