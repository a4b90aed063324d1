package com.google.firebase.components

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.common.PassFirebaseCrashlytics
import com.google.firebase.inject.Deferred
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import java.util.concurrent.ExecutorService
import vng.com.sdk.internal.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.Reflection2
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.StringUtils
import vng.com.sdk.internal.updateDataStore

/**
 * Creates a second Firebase app named "PASSSDK" and starts Crashlytics on it, reusing the default
 * app's deferred components and executors. Firebase makes this registrar for each of its apps (the
 * manifest's component-discovery entry); in the default app it is an eager component, which starts
 * all this once that app is up, at the app's start.
 */
class PassCrashlyticsRegistrar : ComponentRegistrar {
    lateinit var gameConfig: EncryptedDataStoreSerializer<GameConfig>
    lateinit var gameId: String
    /**
     * These values are used when Remote Config is absent or returns no usable value for a key.
     */
    private var appId = "YOUR_FIREBASE_APP_ID"
    private var projectId = "YOUR_FIREBASE_PROJECT_ID"
    private var apiKey = "YOUR_FIREBASE_API_KEY"
    private var enableCollectCrash = true

    override fun getComponents(): List<Component<*>> = listOf(
        Component.builder(PassCrashlyticsRegistrar::class.java)
            .factory { start(); this@PassCrashlyticsRegistrar }
            .eagerInDefaultApp()
            .build()
    )

    private fun start() {
        // Injection must come first because gameId and gameConfig are lateinit and
        // setUpCrashlytics reads them. Reading them earlier throws
        // UninitializedPropertyAccessException. The app starts before the game starts the SDK, so
        // the SDK is made here as the services woken without the game make it.
        SdkCore.initialize(FirebaseApp.getInstance().applicationContext, false).passSdkComponent.registrarComponentBuilder().build().injectRegistrar(this)
        // Setup runs only when the Crashlytics registrar class is on the classpath, so no
        // Crashlytics types are touched otherwise.
        if (Reflection2.classExists("com.google.firebase.crashlytics.CrashlyticsRegistrar")) {
            // Throws IllegalStateException if the default app has not been initialized yet.
            val firebase = FirebaseApp.getInstance()
            // Reuse the default app's component runtime to obtain the Crashlytics dependencies
            val componentRuntime = Reflection2.getFieldValue(firebase.javaClass, "componentRuntime", firebase) as ComponentRuntime
            setUpCrashlytics(componentRuntime)
        }
    }

    fun setUpCrashlytics(componentRuntime: ComponentRuntime) {
        val deferredNative = componentRuntime.getDeferred(CrashlyticsNativeComponent::class.java)
        val deferredAnalyticsDeferred = componentRuntime.getDeferred(AnalyticsConnector::class.java)
        // These qualifiers pick the executors bound under the Background, Blocking and Lightweight
        // annotations.
        val qualificationExecutor = Qualified.qualified(Background::class.java, ExecutorService::class.java)
        val qualificationExecutor2 = Qualified.qualified(Blocking::class.java, ExecutorService::class.java)
        val qualificationExecutor3 = Qualified.qualified(Lightweight::class.java, ExecutorService::class.java)
        if (Reflection2.classExists("com.google.firebase.remoteconfig.FirebaseRemoteConfig")) {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // A minimum interval of 0 keeps this fetch from being answered by a cached result.
            val remoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build()
            remoteConfig.setConfigSettingsAsync(remoteConfigSettings)
            // Crashlytics is set up once the fetch and activate completes. If the fetch
            // fails, the active or built-in values are used.
            remoteConfig.fetchAndActivate().addOnCompleteListener @Suppress("DEPRECATION") {
                buildCrashlytics(remoteConfig, componentRuntime, deferredNative, deferredAnalyticsDeferred, qualificationExecutor, qualificationExecutor2, qualificationExecutor3, it.isSuccessful)
            }
        } else {
            // Without Remote Config, the built-in field values are used as they are.
            val firebaseApp = FirebaseApp.initializeApp(
                componentRuntime[FirebaseApp::class.java].applicationContext,
                FirebaseOptions.Builder()
                    .setApplicationId(appId)
                    .setProjectId(projectId)
                    .setApiKey(apiKey)
                    .build(),
                "PASSSDK"
            )
            PassFirebaseCrashlytics.instance.initialize(
                firebaseApp,
                gameId,
                deferredNative,
                deferredAnalyticsDeferred,
                componentRuntime[qualificationExecutor],
                componentRuntime[qualificationExecutor2],
                componentRuntime[qualificationExecutor3]
            )
        }
    }

    private fun buildCrashlytics(remoteConfig: FirebaseRemoteConfig, componentRuntime: ComponentContainer, deferredNative: Deferred<CrashlyticsNativeComponent>, deferredAnalyticsDeferred: Deferred<AnalyticsConnector>, qualificationExecutor: Qualified<ExecutorService>, qualificationExecutor2: Qualified<ExecutorService>, qualificationExecutor3: Qualified<ExecutorService>, it: Boolean) {
        val defaultConfig = remoteConfig.all
        // Each field keeps its current value unless the key is present and converts to the same
        // type.
        enableCollectCrash = getRemoteValue(defaultConfig, enableCollectCrash, "pass_enableCollectCrash") as Boolean
        appId = getRemoteValue(defaultConfig, appId, "pass_crash_appId") as String
        projectId = getRemoteValue(defaultConfig, projectId, "pass_crash_projectId") as String
        apiKey = getRemoteValue(defaultConfig, apiKey, "pass_crash_apiKey") as String
        gameConfig.updateDataStore({
            val defaultConfig2 = remoteConfig.all
            // The default 300000 is an Int, so the remote value is read as a Long and cut down
            // with toInt(). For example, "600000" gives 600000.
            it.copy(extendLocalPushTime = (getRemoteValue(defaultConfig2, 300000, "pass_extendLocalPushTime") as Number).toInt())
        })
        if (!enableCollectCrash) return
        // A second initializeApp call with the same name would throw IllegalStateException.
        val firebaseApp = FirebaseApp.initializeApp(
            componentRuntime[FirebaseApp::class.java].applicationContext,
            FirebaseOptions.Builder()
                .setApplicationId(appId)
                .setProjectId(projectId)
                .setApiKey(apiKey)
                .build(),
            "PASSSDK"
        )
        PassFirebaseCrashlytics.instance.initialize(
            firebaseApp,
            gameId,
            deferredNative,
            deferredAnalyticsDeferred,
            componentRuntime[qualificationExecutor],
            componentRuntime[qualificationExecutor2],
            componentRuntime[qualificationExecutor3]
        )
    }

    // Returns the remote value converted to the type of the given default, or the default if it is missing or unusable
    private fun getRemoteValue(defaultConfig: MutableMap<String, FirebaseRemoteConfigValue>, value: Any, nameKey: String?): Any {
        return defaultConfig[nameKey]?.let { remote ->
            try {
                // The type of the default decides the conversion. Strings that fail
                // StringUtils.isValid fall back to the default.
                when (value) {
                    is String -> remote.asString().takeIf { StringUtils.isValid(it) } ?: value
                    is Boolean -> remote.asBoolean()
                    is Long -> remote.asLong()
                    is Int -> remote.asLong().toInt()
                    else -> value
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A value that cannot be converted, such as a non-boolean string, yields the
                // default.
                value
            }
        }  ?: value
    }
}
