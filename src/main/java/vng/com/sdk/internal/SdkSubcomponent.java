/*
 * Declares a Dagger subcomponent whose methods fill the injectable members of objects that callers
 * have already created, such as use cases, handlers and log senders. A caller obtains it through
 * the nested Builder, then passes each object to the inject overload for its exact type. No
 * modules are listed in the annotation, so it takes every binding from the component it belongs
 * to.
 */
package vng.com.sdk.internal;

import dagger.Subcomponent;

import vng.com.sdk.internal.core.domain.usecases.MetaAudienceNetworkUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.ZingIDForgotPasswordUseCaseImpl;
import vng.com.sdk.internal.core.helper.ActivityLifecycleTracker;

@Subcomponent
public interface SdkSubcomponent {

    // Builder to create instances of SdkSubcomponent.
    @Subcomponent.Builder
    interface Builder {
        /**
         * The builder has no setter methods, so build() needs no inputs beforehand.
         */
        SdkSubcomponent build();
    }

    /**
     * The overload is chosen by static type. An object typed as a supertype picks a different
     * overload or fails to compile, and Dagger then injects only the members that the chosen type
     * declares.
     */
    void inject(MessageCountUseCase instance);

    void inject(IronSourceUseCase2 instance);

    void inject(UpdateExtInfoUseCase3 instance);

    void inject(LatencyConfigUseCase instance);

    void inject(EmailForgotPasswordInteractor instance);

    void inject(PopupLoginExecutor instance);

    void inject(PassLogUseCaseImpl instance);

    void inject(BootstrapController instance);

    void inject(DetectCountryUseCase instance);

    void inject(ApolloTrackingLogSender instance);

    void inject(ApolloAppInboxCategoryUseCase3 instance);

    void inject(MappingGuestUseCase2 instance);

    void inject(UpdateUserFromSocialUseCase instance);

    void inject(CreateOrderHandler instance);

    void inject(SubmitTrackingUseCase3 instance);

    void inject(SecureAccountUseCase3 instance);

    void inject(InitSecureAccountUseCase2 instance);

    void inject(VerifyReceiptInfoUseCase instance);

    void inject(MetaAudienceNetworkUseCaseImpl instance);

    void inject(ZingIDForgotPasswordUseCaseImpl instance);

    void inject(ActivityLifecycleTracker instance);

    void inject(AIHelpUseCase instance);

    void inject(MarkInboxMessageReadUseCase instance);

    void inject(CreateUserFromSocialFlow instance);

    void inject(RewardRegistrationUseCaseImpl instance);

    void inject(GetMessagesUseCase instance);

    void inject(RecoveryGuestUseCase2 instance);

    void inject(PolicyTrackingLogSender instance);

    void inject(PermissionRequestHandler instance);

    void inject(GuestForgotPasswordUseCase instance);

    void inject(SendLogUseCase instance);

    void inject(EventButtonExecutor instance);

    void inject(LoginSuccessHandler instance);

    void inject(ApolloDiscoveryHandler2 instance);

    void inject(InvalidateSecureAccountUseCase3 instance);

    void inject(TranslateUseCase2 instance);

    void inject(LatencyTrackingUseCaseImpl instance);
}
