package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.requests.ARequest;
import vng.com.sdk.internal.core.domain.requests.UseCaseParam;

/**
 * The type parameters only mirror BaseUseCase's and do nothing at runtime. One injector serves
 * every use case.
 */
public final class UseCaseMembersInjector<O, P, R extends ARequest<P>, I extends UseCaseParam<R>> implements MembersInjector<BaseUseCase<O, P, R, I>> {
    private final Provider<LogFlowRuid> logFlowProvider;

    public UseCaseMembersInjector(Provider<LogFlowRuid> logFlowProvider) {
        this.logFlowProvider = logFlowProvider;
    }

    public static <O, P, R extends ARequest<P>, I extends UseCaseParam<R>> MembersInjector<BaseUseCase<O, P, R, I>> create(
            Provider<LogFlowRuid> logFlowProvider) {
        return new UseCaseMembersInjector<O, P, R, I>(logFlowProvider);
    }

    @Override
    public void injectMembers(BaseUseCase<O, P, R, I> instance) {
        injectLogFlow(instance, logFlowProvider.get());
    }

    /**
     * This is static so other injectors and factories can reuse it. It writes the field directly,
     * so logFlowRUID must stay visible in this package.
     */
    public static <O, P, R extends ARequest<P>, I extends UseCaseParam<R>> void injectLogFlow(
            BaseUseCase<O, P, R, I> instance, LogFlowRuid logFlow) {
        instance.logFlowRUID = logFlow;
    }

    /**
     * The name the other injectors and factories call.
     */
    public static <O, P, R extends ARequest<P>, I extends UseCaseParam<R>> void injectLogFlowRuid(
            BaseUseCase<O, P, R, I> instance, LogFlowRuid logFlowRuid) {
        injectLogFlow(instance, logFlowRuid);
    }
}
