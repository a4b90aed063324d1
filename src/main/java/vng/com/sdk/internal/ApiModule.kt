/*
 * Dagger module that binds each repository or use-case type to one concrete class, built with a
 * plain constructor call inside the provider. Because the provider builds the object rather than
 * Dagger, its @Inject fields stay unset until it is injected separately, as AppInboxMessageReader
 * is through attachComponent.
 */
package vng.com.sdk.internal

import dagger.Module
import dagger.Provides

/**
 * The repositories the use cases of ServiceModule run on: each is the class that sends its
 * requests through the executor ExecutorModule provides. No provider is scoped, so every injection
 * gets a new instance.
 */
@Module
open class ApiModule {

    @Provides
    fun provideAcceptPolicyTrackingUseCase(): AcceptPolicyTrackingUseCase = AcceptPolicyTrackingUseCase2()

    @Provides
    fun provideDiscoveryService(): ApolloDiscoveryService2 = ApolloDiscoveryHandler()

    @Provides
    fun provideMessageCountHandler(): ApolloMessageCountHandler = ApolloMessageCountUseCase()

    @Provides
    fun provideApolloTrackingUseCase(): ApolloTrackingUseCase = ApolloTrackingTask()

    @Provides
    fun provideBootUseCase2(): BootUseCase2 = BootInfoLoader2()

    @Provides
    fun provideCountryRepository2(): CountryRepository2 = CountryInfoFetcher()

    /**
     * The bound type and the class need not share a name: creating a user goes to ExecutorHolder,
     * and updating one, at the end, goes to SdkInjectedExecutorHolder.
     */
    @Provides
    fun provideCreateUserUseCase(): CreateUserUseCase = ExecutorHolder()

    @Provides
    fun provideEmailForgotPasswordUseCase(): EmailForgotPasswordUseCase2 = EmailForgotPasswordHandler()

    @Provides
    fun provideEventButtonUseCase(): EventButtonUseCase = EventButtonUseCase2()

    /**
     * Dagger binds by return type, so unprefixed method names such as this one, userRepository or
     * createUseCase work the same as the provide ones.
     */
    @Provides
    fun invalidateSecureAccountHandler(): InvalidateSecureAccountHandler = InvalidateSecureAccountUseCase2()

    @Provides
    fun provideLogUseCase(): LogUseCase = SendLogRequestHandler()

    @Provides
    fun userRepository(): UserRepository2 = UserUseCase()

    @Provides
    fun passLogUseCase(): PassLogUseCase = PassLogTarget()

    @Provides
    fun popupLoginUseCase(): PopupLoginUseCase = PopupLoginHandler()

    @Provides
    fun provideConfigRequestHandler(): ConfigRequestHandler = RequestExecutors()

    @Provides
    fun provideForgotPasswordUseCase(): ForgotPasswordUseCase = ForgotPasswordRepository()

    @Provides
    fun provideMappingGuestUseCase(): MappingGuestUseCase = MappingGuestUseCase3()

    @Provides
    fun provideRecoveryGuestUseCase(): RecoveryGuestUseCase = RecoveryGuestUseCaseImpl()

    @Provides
    fun remoteOrderApi(): RemoteOrderApi = PurchaseUseCases()

    @Provides
    fun createUseCase(): ApolloAppInboxCategoryUseCase = ApolloAppInboxCategoryUseCase2()

    @Provides
    fun provideAppInboxMessageUseCase(): AppInboxMessageUseCase = AppInboxMessageFetcher()

    /**
     * Each call gives a fresh reader, so injecting one through attachComponent does not make a
     * later one ready to execute.
     */
    @Provides
    fun provideAppInboxMessageReadTask(): AppInboxMessageReadTask = AppInboxMessageReader()

    @Provides
    fun updateExtInfo(): UpdateExtInfoUseCase2 = UpdateExtInfoHandler()

    @Provides
    fun provideTrackingRepository(): TrackingRepository = SubmitTrackingUseCase()

    @Provides
    fun translateHandler(): TranslateHandler = TranslateExecutor()

    /**
     * Another provider returning UpdateUserUseCase in the same component would be a duplicate
     * binding error.
     */
    @Provides
    fun updateUser(): UpdateUserUseCase = SdkInjectedExecutorHolder()
}
