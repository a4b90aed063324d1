/*
 * Collects fully qualified names of optional third-party classes, and one in-project class, as
 * plain strings. Because they are strings rather than class literals, this class compiles and
 * loads without any of those libraries present, and the names can be handed to reflection lookups.
 * Each value must match the exact binary class name, or a lookup by that name fails.
 */
package vng.com.sdk.internal;

public final class ExternalClassNames {
    /**
     * Shared instance; the class holds only static constants and no state.
     */
    public static final ExternalClassNames INSTANCE = new ExternalClassNames();

    // AIHelp
    public static final String AIHELP_SUPPORT_CLASS = "net.aihelp.init.AIHelpSupport";

    /**
     * Packages are written with dots, and a nested class would need the dollar form that class
     * loaders expect; none of the names here are nested.
     */
    public static final String FACEBOOK_SDK_CLASS = "com.facebook.FacebookSdk";
    public static final String AD_ID_SERVICE_CLASS = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    public static final String FIREBASE_ANALYTICS_CLASS = "com.google.firebase.analytics.FirebaseAnalytics";
    public static final String FIREBASE_APP_CLASS = "com.google.firebase.FirebaseApp";
    public static final String FB_APP_EVENTS_LOGGER_CLASS = "com.facebook.appevents.AppEventsLogger";

    // Firebase
    public static final String FIREBASE_INSTALLATIONS_CLASS = "com.google.firebase.installations.FirebaseInstallations";
    public static final String FIREBASE_MESSAGING_CLASS = "com.google.firebase.messaging.FirebaseMessaging";
    public static final String REMOTE_CONFIG_CLASS = "com.google.firebase.remoteconfig.FirebaseRemoteConfig";

    public static final String INSTANCE_ID_CLASS = "com.google.android.gms.iid.InstanceID";
    public static final String SIGN_IN_CLIENT_CLASS = "com.google.android.gms.auth.api.identity.SignInClient";

    // Zalo
    public static final String ZALO_APPLICATION_CLASS = "com.zing.zalo.zalosdk.oauth.ZaloSDKApplication";

    // In-App Review
    public static final String REVIEW_MANAGER_FACTORY_CLASS = "com.google.android.play.core.review.ReviewManagerFactory";

    public static final String HTTP_LOGGING_INTERCEPTOR_CLASS = "okhttp3.logging.HttpLoggingInterceptor";
    public static final String ENCRYPTED_PREFERENCES_CLASS = "androidx.security.crypto.EncryptedSharedPreferences";

    // IronSource
    public static final String IRON_SOURCE_CLASS = "com.ironsource.mediationsdk.IronSource";

    // AppsFlyer
    public static final String APPSFLYER_LIB_CLASS = "com.appsflyer.AppsFlyerLib";
    public static final String APPSFLYER_AD_REVENUE_CLASS = "com.appsflyer.adrevenue.AppsFlyerAdRevenue";

    public static final String GG_ANALYTICS_CLASS = "vn.com.quadeno.gg.ggsigninsdk.analytics.GgAnalytics";

    // CleverTap
    public static final String CLEVERTAP_LIFECYCLE_CLASS = "com.clevertap.android.sdk.ActivityLifecycleCallback";
    public static final String CLEVERTAP_API_CLASS = "com.clevertap.android.sdk.CleverTapAPI";
    public static final String CLEVERTAP_PUSH_HANDLER_CLASS = "com.clevertap.android.pushtemplates.PushTemplateNotificationHandler";

    // ThinkingData
    public static final String THINKING_DATA_CLASS = "cn.thinkingdata.analytics.TDAnalytics";

    /**
     * Points into this SDK's own package. Moving or renaming GameInfoInitializer means updating
     * this string by hand, because the compiler does not check it.
     */
    public static final String GAME_INFO_INITIALIZER_CLASS = "vng.com.sdk.internal.core.data.models.GameInfoInitializer";

    /**
     * Private so that INSTANCE stays the only object.
     */
    private ExternalClassNames() {}
}
