/*
 * Tells Dagger how to build the SDK's use-case and tracker objects. Each @Provides method takes
 * repositories, configuration or helpers from the dependency graph and returns an implementation
 * under an interface or base type, so consumers depend only on that type. Providers without a
 * scope run again for every injection and hand out a new object each time. The @Singleton ones are
 * built once per component that carries that scope. Some providers consume bindings made here: the
 * login-success tracker receives the tracking and log-sender objects produced by two earlier
 * methods.
 */
package vng.com.sdk.internal

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.IronSourceInfo
import vng.com.sdk.internal.core.data.models.TrackingConfig
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.domain.local.SDKLogDatabase
import vng.com.sdk.internal.core.domain.usecases.MetaAudienceNetworkUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.ZingIDForgotPasswordUseCaseImpl
import vng.com.sdk.internal.core.helper.ActivityLifecycleTracker
import vng.com.sdk.internal.core.helper.PrefStore

/**
 * Has no constructor parameters or fields, so Dagger can create it itself; every binding depends
 * only on the arguments of its method.
 */
@Module
class ServiceModule {

    /**
     * Shares its ConfigRequestHandler dependency with provideLatencyConfigUseCase; both receive
     * whatever instance the graph supplies for that type.
     */
    @Provides
    fun provideUserUseCase(repository: ConfigRequestHandler): RepositoryUseCase {
        return LatencyTrackingUseCaseImpl(repository)
    }

    /**
     * Unscoped, so LoginSuccessHandler and every other injection site each get their own
     * SubmitTrackingUseCase3.
     */
    @Provides
    fun provideSubmitTrackingUseCase(submitTrackingRepository: TrackingRepository): SubmitTrackingUseCase2 {
        return SubmitTrackingUseCase3(submitTrackingRepository)
    }

    @Provides
    fun provideSendLogUseCase(sendLogRepository: LogUseCase): AbstractLogSender {
        return SendLogUseCase(sendLogRepository)
    }

    @Provides
    fun provideCreateUserFromSocialUseCase(repository: CreateUserUseCase): CreateUserFromSocialUseCase {
        return CreateUserFromSocialFlow(repository)
    }

    @Provides
    fun provideMappingGuestUseCase(repository: MappingGuestUseCase): BaseUseCase<*, *, *, *> {
        return MappingGuestUseCase2(repository)
    }

    @Provides
    fun provideInitSecureAccountUseCase(repository: SecureAccountUseCase): InitSecureAccountUseCase {
        return InitSecureAccountUseCase2(repository)
    }

    @Provides
    fun provideSecureAccountUseCase(repository: UserRepository2): SecureAccountUseCase2 {
        return SecureAccountUseCase3(repository)
    }

    @Provides
    fun provideInvalidateSecureAccountUseCase(repository: InvalidateSecureAccountHandler): SessionService {
        return InvalidateSecureAccountUseCase3(repository)
    }

    @Provides
    fun provideRecoveryGuestUseCase(repository: RecoveryGuestUseCase): BaseUseCase4 {
        return RecoveryGuestUseCase2(repository)
    }

    @Provides
    fun provideGuestForgotPasswordUseCase(repository: ForgotPasswordUseCase): ForgotPasswordUseCase2 {
        return GuestForgotPasswordUseCase(repository)
    }

    /**
     * One of three providers built on RemoteOrderApi, alongside order creation and receipt
     * verification below.
     */
    @Provides
    fun provideRewardRegistrationUseCase(repository: RemoteOrderApi): RewardRegistrationUseCase {
        return RewardRegistrationUseCaseImpl(repository)
    }

    @Provides
    fun provideEmailForgotPasswordUseCase(repository: EmailForgotPasswordUseCase2): EmailForgotPasswordUseCase3 {
        return EmailForgotPasswordInteractor(repository)
    }

    @Provides
    fun provideLatencyConfigUseCase(repository: ConfigRequestHandler): LatencyConfigTask {
        return LatencyConfigUseCase(repository)
    }

    /**
     * Needs nothing from the graph; Dagger calls this and makes a new PermissionRequestHandler for
     * each injection.
     */
    @Provides
    fun providePermissionUseCase(): PermissionUseCase {
        return PermissionRequestHandler()
    }

    @Provides
    fun provideTranslateUseCase(repository: TranslateHandler): TranslateUseCase {
        return TranslateUseCase2(repository)
    }

    @Provides
    fun providePopupLoginUseCase(popupLoginRepository: PopupLoginUseCase): BasePopupLoginUseCase {
        return PopupLoginExecutor(popupLoginRepository)
    }

    @Provides
    fun provideEventButtonUseCase(repository: EventButtonUseCase): BaseEventButtonUseCase {
        return EventButtonExecutor(repository)
    }

    @Provides
    fun provideCreateOrderUseCase(repository: RemoteOrderApi): CreateOrderUseCaseBase {
        return CreateOrderHandler(repository)
    }

    @Provides
    fun provideVerifyReceiptInfoUseCase(repository: RemoteOrderApi): BaseUseCase3 {
        return VerifyReceiptInfoUseCase(repository)
    }

    @Provides
    fun provideUpdateExtInfoUseCase(repository: UpdateExtInfoUseCase2): UpdateExtInfoTaskBase {
        return UpdateExtInfoUseCase3(repository)
    }

    @Provides
    fun provideUpdateUserFromSocialUseCase(repository: UpdateUserUseCase): SdkTracker {
        return UpdateUserFromSocialUseCase(repository)
    }

    @Provides
    fun provideAiHelpHandler(gameInfo: GameInfo): AiHelpHandler {
        return AIHelpUseCase(gameInfo)
    }

    /**
     * Receives the whole database but passes on only its logDao, as the pass-log and Apollo
     * tracking providers also do.
     */
    @Provides
    fun provideTrackingUseCase(pref: PrefStore, acceptPolicyTrackingRepository: AcceptPolicyTrackingUseCase, sdkLogDatabase: SDKLogDatabase, trackingConfig: ConfigRepository<TrackingConfig>): TrackingUseCase {
        return PolicyTrackingLogSender(pref, acceptPolicyTrackingRepository, sdkLogDatabase.logDao, trackingConfig)
    }
    @Provides
    @Singleton
    fun providePassLogUseCase(gameInfo: GameInfo, passLogRepository: PassLogUseCase, sdkLogDatabase: SDKLogDatabase, pref: PrefStore): BaseTrackingUseCase {
        return PassLogUseCaseImpl(gameInfo, passLogRepository, sdkLogDatabase.logDao, pref)
    }

    /**
     * Its submitTrackingUseCase and sendLogUserCase arguments are resolved through
     * provideSubmitTrackingUseCase and provideSendLogUseCase in this module, so changing those
     * return types changes what this binding can find.
     */
    @Provides
    fun provideLoginSuccessTracker(
        gameInfo: GameInfo,
        userConfig: ConfigRepository<UserConfig>,
        submitTrackingUseCase: SubmitTrackingUseCase2,
        sendLogUserCase: AbstractLogSender,
        activityProvider: ActivityLifecycleTracker,
        gameConfig: ConfigRepository<GameConfig>
    ): LoginSuccessTracker {
        return LoginSuccessHandler(
            gameInfo,
            userConfig,
            submitTrackingUseCase,
            sendLogUserCase,
            activityProvider,
            gameConfig
        )
    }

    /**
     * Built once per component; info has a nullable type, so IronSourceUseCase2 must accept a null
     * value for it.
     */
    @Provides
    @Singleton
    fun provideIronSourceUseCase(context: Context, gameInfo: GameInfo, info: IronSourceInfo?, userConfig: ConfigRepository<UserConfig>): IronSourceUseCase {
        return IronSourceUseCase2(context, gameInfo, info, userConfig)
    }

    @Provides
    @Singleton
    fun provideZingIDForgotPasswordUseCase(): ZingIDForgotPasswordUseCase {
        return ZingIDForgotPasswordUseCaseImpl()
    }

    /**
     * Keeps one MetaAudienceNetworkUseCaseImpl, together with the Context it receives, for the
     * lifetime of the component.
     */
    @Provides
    @Singleton
    fun provideMetaAudienceNetworkUseCase(context: Context): MetaAudienceNetworkUseCaseBase {
        return MetaAudienceNetworkUseCaseImpl(context)
    }

    /**
     * Scoped, so the same DetectCountryUseCase and its CountryRepository2 are reused by every
     * consumer of CountryRepositoryHolder.
     */
    @Provides
    @Singleton
    fun provideCountryUseCase(countryRepository: CountryRepository2): CountryRepositoryHolder {
        return DetectCountryUseCase(countryRepository)
    }

    @Provides
    @Singleton
    fun provideApolloTrackingUseCase(repository: ApolloTrackingUseCase, sdkLogDatabase: SDKLogDatabase): ApolloTrackingUseCaseHolder {
        return ApolloTrackingLogSender(repository, sdkLogDatabase.logDao)
    }

    /**
     * Shares UpdateUserUseCase with provideUpdateUserFromSocialUseCase; the handler is given both
     * the discovery service and that repository.
     */
    @Provides
    fun provideApolloDiscoveryUseCase(repository: ApolloDiscoveryService2, updateUserFromSocialRepository: UpdateUserUseCase): ApolloDiscoveryBaseUseCase {
        return ApolloDiscoveryHandler2(repository, updateUserFromSocialRepository)
    }

    @Provides
    fun provideMessageCountUseCase(repository: ApolloMessageCountHandler): ApolloMessageCountUseCase2 {
        return MessageCountUseCase(repository)
    }

    @Provides
    fun provideAppInboxCategoryUseCase(repository: ApolloAppInboxCategoryUseCase): SActivity {
        return ApolloAppInboxCategoryUseCase3(repository)
    }

    @Provides
    fun provideGetMessagesUseCase(repository: AppInboxMessageUseCase): RepositoryHolderUseCase {
        return GetMessagesUseCase(repository)
    }

    @Provides
    fun provideMarkInboxMessageReadUseCase(repository: AppInboxMessageReadTask): RepositoryHolder {
        return MarkInboxMessageReadUseCase(repository)
    }

    @Provides
    @Singleton
    fun provideBootstrapController(
        bootInfoRepository: BootUseCase2,
        gameConfig: ConfigRepository<GameConfig>,
        gameInfo: GameInfo,
        iPlatform: UserRepository
    ): BootInfoRepositoryHolder {
        return BootstrapController(bootInfoRepository,gameConfig,gameInfo,iPlatform)
    }
}
