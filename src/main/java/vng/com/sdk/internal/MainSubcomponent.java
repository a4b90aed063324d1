/*
 * Dagger subcomponent used only for member injection: each inject method fills the @Inject members
 * of one target type, such as use cases, handlers and executors. It declares no modules, so every
 * dependency it supplies comes from its parent component.
 */
package vng.com.sdk.internal;

import dagger.Subcomponent;

/**
 * The empty module list means this subcomponent adds no bindings of its own.
 */
@Subcomponent(modules = {})
public interface MainSubcomponent {
    void inject(ForgotPasswordUseCase target);

    void inject(ForgotPasswordRepository target);

    void inject(SecureAccountUseCase target);

    void inject(InitSecureAccountAction target);

    void inject(EventButtonUseCase target);

    void inject(EventButtonUseCase2 target);

    void inject(TrackingUseCase target);

    void inject(MessageCountUseCase target);

    void inject(ApolloDiscoveryHandler target);

    void inject(TranslateExecutor target);

    void inject(InvalidateSecureAccountUseCase2 target);

    void inject(PurchaseUseCases target);

    void inject(AcceptPolicyTrackingUseCase2 target);

    void inject(BootInfoLoader2 target);

    void inject(CountryInfoFetcher target);

    void inject(EmailForgotPasswordHandler target);

    void inject(ExecutorHolder target);

    void inject(MappingGuestUseCase3 target);

    void inject(RecoveryGuestUseCaseImpl target);

    void inject(RequestExecutors target);

    void inject(SdkInjectedExecutorHolder target);

    void inject(SendLogRequestHandler target);

    void inject(SubmitTrackingUseCase target);

    void inject(UpdateExtInfoHandler target);

    void inject(UserUseCase target);

    void inject(ApolloAppInboxCategoryUseCase2 target);

    void inject(ApolloMessageCountUseCase target);

    void inject(ApolloTrackingTask target);

    void inject(AppInboxMessageFetcher target);

    void inject(AppInboxMessageReader target);

    void inject(PassLogTarget target);

    void inject(PopupLoginHandler target);

    // The Builder has only build(), so a parent can create the subcomponent without supplying
    // instances or modules.
    @Subcomponent.Builder
    interface Builder {
        MainSubcomponent build();
    }
}
