/*
 * Builds a Crashlytics core by hand rather than through Firebase's component registrar, wiring
 * Firebase's internal classes together with reflection. It then exposes one shared object that the
 * SDK uses to record exceptions with user and game keys attached. initialize assembles the id
 * manager, file store, data-collection arbiter, deferred proxies and workers, and creates the
 * sessions subscriber, Remote Config proxy and core reflectively. It then loads settings, installs
 * a custom uncaught-exception handler and may start background setup. The core and the
 * FirebaseCrashlytics wrapper are stored only when all of this succeeds, so logException reaches
 * Crashlytics only after a successful initialize and otherwise just writes to the SDK log.
 */
package com.google.firebase.crashlytics.internal.common

import android.os.Build
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.components.ComponentRuntime
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.DevelopmentPlatformProvider
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers
import com.google.firebase.crashlytics.internal.metadata.AnrUtils
import com.google.firebase.crashlytics.internal.network.HttpRequestFactory
import com.google.firebase.crashlytics.internal.persistence.PassFileStore
import com.google.firebase.crashlytics.internal.settings.SettingsController
import com.google.firebase.inject.Deferred
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ExecutorService
import javax.inject.Inject
import vng.com.sdk.internal.EncryptedDataStoreSerializer
import vng.com.sdk.internal.Reflection2
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.getDataStoreBlocking
import vng.com.sdk.internal.logThrowable

class PassFirebaseCrashlytics {
        /**
         * Holds the wrapper built around the core at the end of initialize; it stays null until
         * then, or if building it fails, and while it is null logException skips the custom keys.
         */
        private var firebaseCrashlytics: FirebaseCrashlytics? = null
        /**
         * Assigned right after firebaseCrashlytics with no throwing step in between, so the two
         * fields are either both set or both null.
         */
        private var crashlyticsCore: CrashlyticsCore? = null


        /**
         * Sent as the gameID custom key; reading any lateinit field before injection throws, which
         * the init block below prevents.
         */
        @Inject
        lateinit var gameId : String

        @Inject
        lateinit var gameVersion : String

        /**
         * Encrypted store whose last login info supplies the userID and loginType keys.
         */
        @Inject
        lateinit var userConfig: EncryptedDataStoreSerializer<UserConfig>

        init {
                // Runs during construction, so every lateinit field is filled before any method
                // can read it; the SDK component graph must already be available when the
                // companion instance is first created.
                SdkCore.getInstance().passSdkComponent.crashlyticsComponentBuilder().build().injectCrashlytics(this)
        }

        /**
         * Returns this on every path that does not throw, including when the core cannot be built,
         * so callers never learn of failure from the result. defaultCycle and executorService back
         * the workers, and settingsProviderExecutor only runs the settings failure listener.
         */
        fun initialize(
                app: FirebaseApp,
                installerPackageHeader: String,
                nativeComponent: Deferred<CrashlyticsNativeComponent>,
                analyticsComponent: Deferred<AnalyticsConnector>,
                defaultCycle: ExecutorService,
                executorService: ExecutorService,
                settingsProviderExecutor: ExecutorService
        ): PassFirebaseCrashlytics {
                val firebaseInstallationsApi = app.get(FirebaseInstallationsApi::class.java)
                val context = app.applicationContext
                val packageName = context.packageName
                // This single store instance is shared by the sessions subscriber, the core, the
                // settings controller and ANR reporting.
                val fileStore = PassFileStore(context)
                // The same arbiter goes to the id manager, subscriber, core and settings
                // controller, so they all share one data-collection decision.
                val dataCollectionArbiter = DataCollectionArbiter(app)
                val clsIdManager = IdManager(context, packageName, firebaseInstallationsApi, dataCollectionArbiter)
                val crashlyticsNativeComponentDeferredProxy =
                        CrashlyticsNativeComponentDeferredProxy(nativeComponent)
                val analyticsDeferredProxy = AnalyticsDeferredProxy(analyticsComponent)
                // The workers built here are passed both to the core and to settings loading.
                val executorServiceBackgroundClzAdapter = CrashlyticsWorkers(defaultCycle, executorService)
                // The breadcrumb source and the event logger both come from one proxy, so
                // analytics reaches the core only through the deferred connector.
                val clsBreadcrumbSource = analyticsDeferredProxy.deferredBreadcrumbSource
                val analyticsEventLogger = analyticsDeferredProxy.analyticsEventLogger

                // Stays null if any step in the try block throws; the check after the block turns
                // that into an early return.
                var clzCrashlyticsCore : CrashlyticsCore? = null

                try {
                        // create new instance by reflection because constructor is not accessible
                        val ctSubscriber = CrashlyticsAppQualitySessionsSubscriber::class.java.declaredConstructors[0]
                        ctSubscriber.isAccessible = true
                        // The arguments must match the constructor's parameter order; a mismatch
                        // throws, and the catch below handles it.
                        val crashlyticsAppQualitySessionSubscriber =
                                ctSubscriber.newInstance(dataCollectionArbiter, fileStore) as CrashlyticsAppQualitySessionsSubscriber

                        val sessionsDependenciesClass =
                                Class.forName("com.google.firebase.sessions.api.FirebaseSessionsDependencies")
                        // Passes null as the target object and registers the subscriber with the
                        // sessions dependencies; the same subscriber object is then handed to the
                        // core.
                        Reflection2.callMethod(
                                sessionsDependenciesClass,
                                "register",
                                null,
                                crashlyticsAppQualitySessionSubscriber
                        )

                        // Reads FirebaseApp's componentRuntime field to get a deferred Remote
                        // Config interop; if the value is not a ComponentRuntime, the cast throws
                        // and the catch below handles it.
                        val componentRuntime =
                                Reflection2.getFieldValue(app.javaClass, "componentRuntime", app) as ComponentRuntime

                        // create new instance by reflection because class is internal
                        val ctRemoteConfigDeferredProxy =
                                Class.forName("com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy")
                                        .declaredConstructors[0]
                        ctRemoteConfigDeferredProxy.isAccessible = true

                        // A deferred handle is used because Remote Config may not be available yet
                        // when this runs.
                        val remoteConfigDeferredProxy = ctRemoteConfigDeferredProxy.newInstance(
                                componentRuntime.getDeferred(FirebaseRemoteConfigInterop::class.java)
                        )

                        // create new instance by reflection because class is internal
                        val clzCrashlyticsCoreConstructor =
                                CrashlyticsCore::class.java.declaredConstructors[0]
                        clzCrashlyticsCoreConstructor.isAccessible = true

                        // These ten arguments must match the core constructor's parameters in
                        // order; a mismatch, or an exception thrown inside the constructor, lands
                        // in the catch below.
                        clzCrashlyticsCore =
                                clzCrashlyticsCoreConstructor.newInstance(
                                        app,
                                        clsIdManager,
                                        crashlyticsNativeComponentDeferredProxy,
                                        dataCollectionArbiter,
                                        clsBreadcrumbSource,
                                        analyticsEventLogger,
                                        fileStore,
                                        crashlyticsAppQualitySessionSubscriber,
                                        remoteConfigDeferredProxy,
                                        executorServiceBackgroundClzAdapter,
                                ) as CrashlyticsCore


                } catch (e: Exception) {
                        // Every exception is logged and swallowed here, so a failed setup disables
                        // Crashlytics rather than failing initialize.
                        logThrowable(e)
                        clzCrashlyticsCore = null
                }

                val core = clzCrashlyticsCore
                if (core == null){
                        // Returning here leaves both fields null, so later logException calls only
                        // reach the SDK log.
                        return this
                }

                // The same app id feeds both AppData and the settings controller.
                val googleAppId: String = app.options.applicationId
                val mappingFileId = CommonUtils.getMappingFileId(context)
                val buildIdInfoList = CommonUtils.getBuildIdInfo(context)

                SdkLogger.getInstance().debug(SdkLogger.LogChannel.crashlytics(), "Mapping file ID: " + mappingFileId)

                // Logs one line for each native build id; an empty list logs nothing.
                for (buildIdInfo in buildIdInfoList) {
                        SdkLogger.getInstance().debug(
                                SdkLogger.LogChannel.crashlytics(),
                                "Build id for " + buildIdInfo.libraryName + " on " + buildIdInfo.arch + ": " + buildIdInfo.buildId
                        )
                }

                val developmentPlatformProvider = DevelopmentPlatformProvider(context)

                // The two string literals are the SDK's identifier and version; this version
                // string is the same one logException sends as sdk_version, and the settings
                // controller below reads versionCode and versionName from this object.
                val appData = AppData(
                        googleAppId,
                        mappingFileId,
                        buildIdInfoList,
                        clsIdManager.installerPackageName,
                        "vng.com.sdk",
                        installerPackageHeader,
                        "3.12.1",
                        developmentPlatformProvider
                )

                SdkLogger.getInstance().debug(SdkLogger.LogChannel.crashlytics(), "Installer package name: " + appData.installerPackageName)

                val settingsController =
                        SettingsController.create(
                                context,
                                googleAppId,
                                clsIdManager,
                                HttpRequestFactory(),
                                appData.versionCode,
                                appData.versionName,
                                fileStore,
                                dataCollectionArbiter
                        )

                // Loading runs on the workers, and only a failure is observed, by logging it on
                // settingsProviderExecutor.
                val successTask =
                        settingsController.loadSettingsData(executorServiceBackgroundClzAdapter)

                successTask.addOnFailureListener(settingsProviderExecutor) { e ->
                        Logger.getLogger().e("Error fetching settings.", e)
                }

                // Captured before the replacement below so the previous handler can be handed to
                // the new one; it is null when no default handler was set.
                val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

                // Must run before background initialization; its Boolean alone decides whether
                // doBackgroundInitializationAsync is started.
                val soFilesCanBeDeleted: Boolean =
                        core.onPreExecute(appData, settingsController)

                val passCrashlyticsUncaughtExceptionHandler = PassCrashlyticsUncaughtExceptionHandler(
                        settingsController,
                        defaultHandler,
                        crashlyticsNativeComponentDeferredProxy
                )

                // Replaces the process-wide default handler, which applies to every thread that
                // has no handler of its own.
                Thread.setDefaultUncaughtExceptionHandler(passCrashlyticsUncaughtExceptionHandler)

                // use reflect to set crashHandler
                val crtInstance = Reflection2.getFieldValue(core.javaClass, "controller", core)
                // When the controller cannot be read, its crash handler is not swapped, and
                // background init below is started directly.
                if (crtInstance != null){
                        // Points the controller's crashHandler at the same instance that was
                        // installed globally, so both paths use one handler.
                        Reflection2.setFieldValue(
                                crtInstance.javaClass,
                                "crashHandler",
                                crtInstance,
                                passCrashlyticsUncaughtExceptionHandler
                        )
                }
                // When onPreExecute returned false, neither branch runs and background
                // initialization never starts.
                if (soFilesCanBeDeleted) {
                        // On API 30 and above with a controller, background init is passed as the
                        // trailing callback to AnrUtils.reportAnrEvents instead of being started directly.
                        if (crtInstance != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                                AnrUtils.reportAnrEvents(
                                        context,
                                        fileStore,
                                        crtInstance
                                ) {
                                        core.doBackgroundInitializationAsync(settingsController)
                                }
                        } else {
                                core.doBackgroundInitializationAsync(settingsController)
                        }
                }


                // Only the three reflective exceptions below are caught; any other exception
                // propagates out of initialize after the new uncaught-exception handler is already
                // installed.
                try {
                        // create new instance by reflection because class is internal
                        val firebaseCrashlyticsInstanceClz =
                                FirebaseCrashlytics::class.java.declaredConstructors[0]

                        firebaseCrashlyticsInstanceClz.isAccessible = true

                        firebaseCrashlytics =
                                firebaseCrashlyticsInstanceClz.newInstance(core) as FirebaseCrashlytics
                        crashlyticsCore = core
                } catch (e: IllegalAccessException) {
                        SdkLogger.getInstance().error(SdkLogger.LogChannel.crashlytics(),"Failed to initialize Crashlytics due to IllegalAccessException",e )
                } catch (e: InstantiationException) {
                        SdkLogger.getInstance().error(SdkLogger.LogChannel.crashlytics(),"Failed to initialize Crashlytics due to InstantiationException",e )
                } catch (e: InvocationTargetException) {
                        SdkLogger.getInstance().error(SdkLogger.LogChannel.crashlytics(),"Failed to initialize Crashlytics due to InvocationTargetException",e )
                }

                // This runs even when building the wrapper failed above, so the message alone does
                // not prove Crashlytics is active.
                SdkLogger.getInstance().info(SdkLogger.LogChannel.crashlytics(),"Initialized Firebase Crashlytics " + CrashlyticsCore.getVersion() + " for vng.com.sdk")
                return this

        }

        /**
         * The message always goes to the SDK log, but keys are set only when the wrapper exists,
         * and the throwable reaches the core only when the core was stored. A null throwable, or
         * one with no message, logs "Exception recorded: null".
         */
        fun logException(throwable: Throwable?) {
                if (firebaseCrashlytics != null){
                        // Reads the user config synchronously, blocking the calling thread; with
                        // no last login, the keys fall back to an empty userID and a loginType of
                        // 0.
                        val passUserConfig = (getDataStoreBlocking(userConfig) as UserConfig).lastLoginInfo
                        val customIds = CustomKeysAndValues.Builder()
                                .putString("userID", passUserConfig?.userId ?: "")
                                .putInt("loginType", passUserConfig?.loginType?.code ?: 0)
                                .putString("gameID", gameId)
                                .putString("sdk_version", "3.12.1")
                                .putString("game_version", gameVersion)
                                .build()

                        // Keys are refreshed on every call before the throwable is passed on, so
                        // each report carries the current login state.
                        firebaseCrashlytics!!.setCustomKeys(customIds)
                }

                SdkLogger.getInstance().error(SdkLogger.LogChannel.crashlytics(),"Exception recorded: ${throwable?.message}",throwable)

                // The ?. call skips recording when no core was stored.
                crashlyticsCore?.logFatalException(throwable)
        }

        companion object {
                /**
                 * Created when the companion is first accessed, which runs the injection in init
                 * at that moment.
                 */
                val instance: PassFirebaseCrashlytics = PassFirebaseCrashlytics()
        }
}
