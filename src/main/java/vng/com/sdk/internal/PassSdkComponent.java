package vng.com.sdk.internal;

import android.content.Context;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;

/**
 * The PASS SDK's root component, held by SdkCore.passSdkComponent. Its members hand out the
 * builders of the subcomponents through which the SDK's classes inject themselves.
 */
@Singleton
@Component(modules = {SdkModule.class, GameModule.class, StorageModule.class, CryptoModule.class,
        SdkConfigModule.class, ServiceModule.class, ExecutorModule.class, ApiModule.class,
        LogFlowModule.class, IronSourceModule.class, ExceptionModule.class, PaymentModule.class})
public interface PassSdkComponent {
    /** Fills SdkCore's members (SdkCoreMembersInjector). */
    void inject(SdkCore sdkCore);

    @Component.Builder
    interface Builder {
        /** The application context. */
        @BindsInstance
        Builder context(Context context);

        PassSdkComponent build();
    }

    /** For DataStoreMigrator and PassWorker. */
    SdkSubcomponent3.Builder builder();

    /** For the SDK screens (BaseActivity): the activity and its ComponentModules. */
    FragmentSubcomponent.Builder fragmentComponentBuilder();

    /** For ActivityLifecycleTracker. */
    SdkSubcomponent.Builder subcomponentBuilder();

    /** For the use cases built on BaseUseCase2. */
    SdkSubcomponent.Builder useCaseComponentBuilder();

    /** For the components bound to a lifecycle (LifecycleBoundComponent). */
    MainSubcomponent.Builder mainSubcomponentBuilder();

    /** For SocialManager, with the social type and the login callback. */
    SocialSubcomponent.Builder socialComponentBuilder();

    /** For SocketClient. */
    AppSubcomponent.Builder socketComponentBuilder();

    /** For ApolloSocketManager. */
    AppSubcomponent.Builder apolloSocketComponentBuilder();

    /** For PassCrashlyticsRegistrar. */
    CrashlyticsSubcomponent.CrashlyticsSubcomponentBuilder registrarComponentBuilder();

    /** For PassFirebaseCrashlytics. */
    CrashlyticsSubcomponent.CrashlyticsSubcomponentBuilder crashlyticsComponentBuilder();
}
