/*
 * Injects only the inherited log flow field into a popup login use case, reusing
 * UseCaseMembersInjector's static setter rather than a setter of its own.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePopupLoginUseCaseMembersInjector implements MembersInjector<BasePopupLoginUseCase> {
    private final Provider<LogFlowRuid> logFlowProvider;

    public BasePopupLoginUseCaseMembersInjector(Provider<LogFlowRuid> logFlowProvider) {
        this.logFlowProvider = logFlowProvider;
    }

    public static MembersInjector<BasePopupLoginUseCase> create(
            Provider<LogFlowRuid> logFlowProvider) {
        return new BasePopupLoginUseCaseMembersInjector(logFlowProvider);
    }

    @Override
    public void injectMembers(BasePopupLoginUseCase instance) {
        // Fetches the log flow at injection time, so the provider is consulted once per injected
        // instance.
        UseCaseMembersInjector.injectLogFlow(instance, logFlowProvider.get());
    }
}
