/*
 * Dagger module that binds each SDK interface to one concrete executor, service or handler. None
 * of the providers is scoped, so every injection point receives a new instance. Two of the
 * providers take the encrypted GameConfig serializer from the graph. All the others build their
 * objects with no arguments.
 */
package vng.com.sdk.internal

import dagger.Module
import dagger.Provides
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.remote.executors.AcceptPolicyTrackingExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.ApolloTrackingExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.LatencyTrackingExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.PassLogExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.SendLogExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.SubmitTrackingExecutorImpl

/**
 * The class is open and most providers are open, so a subclass can replace those bindings.
 * Providers that are not marked open cannot be overridden in this way.
 */
@Module
open class ExecutorModule {

    @Provides
    open fun provideTrackingDefault(): SecureAccountRequestHandler = SecureAccountHandler()

    @Provides
    open fun provideSendLogExecutor(): LogRequestHandler = SendLogExecutorImpl()

    @Provides
    open fun provideSubmitTrackingExecutor(): SubmitTrackingApi = SubmitTrackingExecutorImpl()

    /**
     * Not open: the UpdateExtInfoUseCase binding is fixed for every subclass of this module.
     */
    @Provides
    fun provideDefaultExecutor(): UpdateExtInfoUseCase = UpdateExtInfoLoginApi()

    @Provides
    open fun provideUserInfoRequestHandler(): UserInfoRequestHandler = DefaultConfig()

    /**
     * BootInfoLoader receives the GameConfig serializer from the graph instead of building its
     * own.
     */
    @Provides
    open fun provideGameConfigHelper(gameConfig: EncryptedDataStoreSerializer<GameConfig>): BootUseCase = BootInfoLoader(
        gameConfig = gameConfig
    )

    /**
     * IpInfoFetcher shares the same GameConfig serializer type that the boot loader uses.
     */
    @Provides
    open fun provideCountryRepository(gameConfig: EncryptedDataStoreSerializer<GameConfig>): CountryRepository = IpInfoFetcher(
        gameConfigProvider = gameConfig
    )

    /**
     * This provider and the next three are not open, so the app inbox and Apollo discovery
     * bindings cannot be swapped through a subclass.
     */
    @Provides
    fun provideAppInboxService(): AppInboxService = InboxMessageFetcher()

    @Provides
    fun provideAppInboxMessageRead(): AppInboxMessageReadBase = AppInboxMessageReadApi()

    @Provides
    fun provideApolloDiscoveryUseCase(): ApolloDiscoveryUseCase = ApolloDiscoveryService()

    /**
     * This is the type that ApolloMessageCountUseCase asks for in its injected executor field.
     */
    @Provides
    fun provideApolloMessageCountUseCase(): ApolloMessageCountUseCase3 = ApolloMessageCountService()

    @Provides
    open fun provideApolloTrackingExecutor(): ApolloTrackingRepository = ApolloTrackingExecutorImpl()

    @Provides
    open fun provideBootRequestHandler(): BootRequestHandler = BootInfoCall()

    @Provides
    open fun provideBaseRequest(): BaseRequest = ConfigTimeRequest2()

    @Provides
    open fun provideCountryApi(): CountryApi = CountryService()

    @Provides
    open fun provideCreateOrderApi(): CreateOrderApi = CreateOrderService()

    @Provides
    open fun provideCreateUserTask(): CreateUserTask = CreateUserTaskImpl()

    /**
     * Not open, like the event button and popup login providers that follow.
     */
    @Provides
    fun provideEmailForgotPasswordUseCase(): EmailForgotPasswordUseCase = EmailForgotPasswordUseCaseImpl()
    @Provides
    open fun provideFreeTranslateExecutor(): FreeTranslateExecutor = FreeTranslateExecutorImpl()

    @Provides
    fun provideEventButtonService(): EventButtonService = EventButtonServiceImpl()

    @Provides
    fun providePopupLoginService(): PopupLoginService = PopupLoginServiceImpl()

    @Provides
    open fun provideBaseEmailForgotPasswordService(): BaseEmailForgotPasswordService = EmailForgotPasswordService()

    @Provides
    open fun provideSecureInitService(): SecureInitService = SecureInitServiceImpl()

    @Provides
    open fun provideInvalidateSecureAccountUseCase(): InvalidateSecureAccountUseCase = InvalidateSecureAccountUseCaseImpl()

    @Provides
    open fun provideLatencyTrackingApi(): LatencyTrackingApi = LatencyTrackingExecutorImpl()

    @Provides
    open fun provideMappingGuestRequestHandler(): MappingGuestRequestHandler = MappingGuestHandler()

    @Provides
    open fun providePassLogRepository(): PassLogRepository = PassLogExecutorImpl()

    @Provides
    open fun providePrivateTranslateApi(): PrivateTranslateApi = PrivateTranslateService()

    @Provides
    open fun provideVerifyReceiptRequestBase(): VerifyReceiptRequestBase = PaymentReceiptVerifier()

    @Provides
    open fun provideRecoveryGuestApi(): RecoveryGuestApi = RecoveryGuestApiImpl()

    @Provides
    open fun provideRewardRegistrationApi(): RewardRegistrationApi = RewardRegistrationService()

    @Provides
    open fun provideAcceptPolicyExecutor(): AcceptPolicyTrackingService = AcceptPolicyTrackingExecutorImpl()

    /**
     * Not open, so the inbox category repository binding is fixed.
     */
    @Provides
    fun provideApolloAppInboxCategoryRepository(): ApolloAppInboxCategoryRepository = ApolloAppInboxCategoryApi()

}
