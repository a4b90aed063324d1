/*
 * Central table of string keys for parameter and event maps, often holding one concept in several
 * spellings: snake_case, camelCase, capitalised, spaced labels and a prefixed family. Every field
 * except INSTANCE is a static final String set from a literal, so Java inlines its value into each
 * class that reads it. A changed value reaches those classes only once they are recompiled too.
 * The private constructor makes INSTANCE the only instance.
 */
package vng.com.sdk.internal;

public final class ParamKeys {
    public static final String ACTION = "action";
    public static final String ACTIVE = "active";
    /**
     * These two differ only in case, "advertising_id" versus "Advertising_ID". String keys are
     * case-sensitive, so each names a separate entry, and the one chosen must match the spelling
     * the receiving side expects.
     */
    public static final String ADVERTISING_ID = "advertising_id";
    public static final String ADVERTISING_ID_UPPER = "Advertising_ID";
    public static final String AF_ID = "af_id";
    public static final String AF_VERSION = "af_version";
    /**
     * AMOUNT has no suffix yet holds the capitalised "Amount", and the lower-case form is
     * AMOUNT_LOWER, so an unsuffixed name does not by itself tell the case.
     */
    public static final String AMOUNT = "Amount";
    public static final String AMOUNT_LOWER = "amount";
    public static final String ANDROID_LOWER = "android";
    public static final String ANDROID_UPPER = "Android";

    /**
     * INSTANCE is the one non-String field among the constants; reading it loads and initialises
     * the class, whereas reading an inlined String constant does not.
     */
    public static final ParamKeys INSTANCE = new ParamKeys();
    public static final String APPFLYER_ID = "appFlyer_id";
    public static final String APPSFLYER_ID_UPPER = "AppsflyerID";
    public static final String BUILD_VERSION = "buildVersion";
    public static final String CHANNEL = "channel";
    /**
     * Some values are label-style text with capitals and a space, such as "Charged ID" here and
     * "Item ID" and "Payment mode" below, beside snake_case twins such as ITEM_ID and
     * PAYMENT_MODE.
     */
    public static final String CHARGED_ID = "Charged ID";
    public static final String COUNTRY = "country";
    public static final String COUNTRY_CODE = "country_code";
    public static final String COUNTRY_LOGIN = "country_login";
    public static final String CURRENCY = "currency";
    public static final String CURRENCY_LABEL = "Currency";
    public static final String DEVICE = "device";
    public static final String DEVICE_ID = "device_id";
    public static final String DEVICE_INFO = "device_info";
    public static final String DEVICE_MODEL_CAMEL = "deviceModel";
    public static final String DEVICE_MODEL_UPPER = "DeviceModel";
    public static final String DEVICE_OS = "device_os";
    public static final String DEVICE_TOKEN = "device_token";
    /**
     * Event names come in snake_case and camelCase pairs, for example "earn_virtual_currency" and
     * "earnVirtualCurrency"; the same pattern repeats for join group, level up, spend virtual
     * currency and both tutorial steps.
     */
    public static final String EARN_VIRTUAL_CURRENCY = "earn_virtual_currency";
    public static final String EARN_VIRTUAL_CURRENCY_CAMEL = "earnVirtualCurrency";
    public static final String EMAIL = "Email";
    public static final String ERROR_CODE = "error_code";
    public static final String ERROR_MESSAGE = "error_message";
    public static final String EVENT_TIME = "EventTime";
    public static final String EVENT_TYPE = "EventType";
    /**
     * The key is the literal's text, not the field name, so its spelling is what gets matched, and
     * editing the literal renames the key wherever the constant is used.
     */
    public static final String FB_ACCESS_TOKEN_FOR_BUSSINESS = "fbAccessTokenForBussiness";
    public static final String FB_EMAIL = "fbEmail";
    public static final String FB_FACEBOOK_ID = "fb_facebook_id";
    public static final String FB_PRICE = "fb_price";
    public static final String FIREBASE_ID = "firebase_id";
    public static final String FIRST_INSTALL_TIME = "firstInstallTime";
    public static final String FREE_DISK_SIZE = "free_disk_size";
    public static final String FREE_RAM_SIZE = "free_ram_size";
    public static final String FRB_APP_INSTANCE_ID = "frb_app_instance_id";
    public static final String FRB_INSTALLATION_ID = "frb_installation_id";

    /**
     * GAME_ID and GAME_ID_TRACKING hold the same value, "game_id". They are interchangeable as
     * keys, and a map keyed by both keeps a single entry, with the later put replacing the earlier
     * one.
     */
    public static final String GAME_ID = "game_id";
    public static final String GAME_ID_CAMEL = "gameID";
    public static final String GAME_ID_TRACKING = "game_id";
    public static final String GAME_ID_UPPER = "GameID";
    public static final String GAME_ROLE_ID = "game_role_id";
    public static final String GAME_SERVER_ID = "game_server_id";
    public static final String GAME_VERSION = "game_version";
    public static final String GT_USER_ID = "gt_user_id";
    public static final String GT_USER_TYPE = "gt_user_type";
    public static final String IDENTITY = "Identity";

    /**
     * IDFA and IDFV each come as a lower-case and an upper-case value: "idfa"/"IDFA" and
     * "idfv"/"IDFV".
     */
    public static final String IDFA = "idfa";
    public static final String IDFA_UPPER = "IDFA";

    public static final String IDFV = "idfv";
    public static final String IDFV_UPPER = "IDFV";
    public static final String IID = "iid";
    public static final String IP_CLIENT = "IPClient";
    public static final String ITEM_ID = "item_id";
    public static final String ITEM_ID_LABEL = "Item ID";
    public static final String JOIN_GROUP = "join_group";
    public static final String JOIN_GROUP_CAMEL = "joinGroup";
    public static final String LANG = "lang";
    public static final String LEVEL_UP = "level_up";
    public static final String LEVEL_UP_CAMEL = "levelUp";
    public static final String LOGIN = "login";
    public static final String LOGIN_CHANNEL = "login_channel";
    public static final String LOGIN_METHOD = "login_method";
    public static final String NAME = "Name";
    public static final String NETWORK_TYPE = "NetworkType";
    public static final String OAUTHEN = "oauthen";
    public static final String ORDER_ID = "order_id";
    public static final String OS = "os";
    public static final String OS_VERSION = "OsVersion";
    public static final String PACKAGE = "package";
    public static final String PACKAGE_NAME = "package_name";
    public static final String PAYMENT_MODE = "payment_mode";
    public static final String PAYMENT_MODE_LABEL = "Payment mode";
    public static final String PLATFORM = "platform";
    public static final String PLATFORM_UPPER = "Platform";
    public static final String PLAYSTORE = "Playstore";
    /**
     * The SDK error pair mixes case inside one value, "sdk_errorMessage" and "sdk_errorCode",
     * unlike ERROR_MESSAGE and ERROR_CODE, which are all snake_case.
     */
    public static final String SDK_ERROR_MESSAGE = "sdk_errorMessage";
    public static final String REFERRER = "referrer";
    public static final String REMOTE = "remote";
    public static final String RESOLUTION = "resolution";
    public static final String RUID = "ruid";
    public static final String SDK_ERROR_CODE = "sdk_errorCode";
    public static final String SDK_VERSION = "sdk_version";
    public static final String SESSION_ID = "session_id";
    public static final String SOCIAL_USER_ID = "social_user_id";
    public static final String SPEND_VIRTUAL_CURRENCY = "spend_virtual_currency";
    public static final String SPEND_VIRTUAL_CURRENCY_CAMEL = "spendVirtualCurrency";
    public static final String STATUS = "status";
    public static final String TIMESTAMP = "timestamp";
    public static final String TRANSLATE_LANGUAGE = "TranslateLanguage";
    public static final String TRANSLATE_TYPE = "TranslateType";
    public static final String TUTORIAL_BEGIN = "tutorial_begin";
    public static final String TUTORIAL_BEGIN_CAMEL = "tutorialBegin";
    public static final String TUTORIAL_COMPLETE = "tutorial_complete";
    public static final String TUTORIAL_COMPLETE_CAMEL = "tutorialComplete";
    public static final String TYPE = "type";
    public static final String USER_ID = "user_id";
    public static final String USER_ID_CAMEL = "userID";
    public static final String USER_LOGIN_CHANNEL = "user_login_channel";
    /**
     * Most of this family puts one shared prefix in front of an existing value and keeps that
     * value's casing. For example, VNG_GE_GAME_ID is the prefix plus GAME_ID_UPPER's "GameID", and
     * VNG_GE_IP_CLIENT is the prefix plus "IPClient".
     */
    public static final String VNG_GE_ADVERTISING_ID = "vng_ge_Advertising_ID";
    public static final String VNG_GE_APPSFLYER_ID = "vng_ge_AppsflyerID";
    public static final String VNG_GE_COUNTRY = "vng_ge_country";
    public static final String VNG_GE_COUNTRY_CODE = "vng_ge_country_code";
    public static final String VNG_GE_COUNTRY_LOGIN = "vng_ge_country_login";
    public static final String VNG_GE_DEVICE_MODEL = "vng_ge_DeviceModel";
    public static final String VNG_GE_DEVICE_TOKEN = "vng_ge_device_token";
    public static final String VNG_GE_EVENT_TIME = "vng_ge_EventTime";
    public static final String VNG_GE_FACEBOOK_ID = "vng_ge_facebook_id";
    public static final String VNG_GE_FIREBASE_ID = "vng_ge_firebase_id";
    public static final String VNG_GE_GAME_ID = "vng_ge_GameID";
    public static final String VNG_GE_GAME_VERSION = "vng_ge_game_version";
    public static final String VNG_GE_IDFA = "vng_ge_IDFA";
    public static final String VNG_GE_IDFV = "vng_ge_IDFV";
    public static final String VNG_GE_IP_CLIENT = "vng_ge_IPClient";
    public static final String VNG_GE_NETWORK_TYPE = "vng_ge_NetworkType";
    public static final String VNG_GE_OS_VERSION = "vng_ge_OsVersion";
    public static final String VNG_GE_PLATFORM = "vng_ge_Platform";
    public static final String VNG_GE_SDK_VERSION = "vng_ge_sdk_version";
    public static final String VNG_GE_USER_ID = "vng_ge_user_id";
    /**
     * VNG_GE_USER_TYPE ends in "user_type" while GT_USER_TYPE reads "gt_user_type", so here the
     * base's own prefix is replaced rather than extended; VNG_GE_FACEBOOK_ID relates to
     * FB_FACEBOOK_ID the same way.
     */
    public static final String VNG_GE_USER_TYPE = "vng_ge_user_type";

    private ParamKeys() {
    }
}
