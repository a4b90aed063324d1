/*
 * Generic members injector for any SuspendableUseCase whose request type extends AMutexRequest and
 * whose input extends UseCaseParam. It sets only the LogFlowRuid, which is fetched on each call
 * and passed to UseCaseMembersInjector.injectLogFlowRuid.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.requests.AMutexRequest;
import vng.com.sdk.internal.core.domain.requests.UseCaseParam;

public final class MutexUseCaseMembersInjector<O, P, R extends AMutexRequest<P>, I extends UseCaseParam<R>> implements MembersInjector<SuspendableUseCase<O, P, R, I>> {
    private final Provider<LogFlowRuid> logFlowRuidProvider;

    public MutexUseCaseMembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
        this.logFlowRuidProvider = logFlowRuidProvider;
    }

    @Override
    public void injectMembers(SuspendableUseCase<O, P, R, I> instance) {
        UseCaseMembersInjector.injectLogFlowRuid(instance, this.logFlowRuidProvider.get());
    }

    /**
     * Generic static factory, so type arguments are inferred at the call site; one provider type
     * serves every parameterization.
     */
    public static <O, P, R extends AMutexRequest<P>, I extends UseCaseParam<R>> MembersInjector<SuspendableUseCase<O, P, R, I>> create(Provider<LogFlowRuid> logFlowRuidProvider) {
        return new MutexUseCaseMembersInjector<>(logFlowRuidProvider);
    }
}
