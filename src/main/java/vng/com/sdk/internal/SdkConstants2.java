/*
 * Holds string literals used as keys, field names, tags and markers, with no behavior of its own.
 * Every field is a public static final String with a literal value, so the Java compiler copies
 * each value into the code that reads it. After a value changes, every class that uses it must be
 * recompiled, or it keeps the old text. The INSTANCE field and the private constructor give a
 * single instance, as a Kotlin object would, and no other instance can be made.
 */
package vng.com.sdk.internal;

public final class SdkConstants2 {
    /**
     * The only instance. It holds no state, so the constants can just as well be read through the
     * class.
     */
    public static final SdkConstants2 INSTANCE = new SdkConstants2();

    /**
     * The two values differ only in the case of the first letter. String comparison in Java is
     * case-sensitive unless equalsIgnoreCase is used, so these two do not match each other.
     */
    public static final String ANDROID_LOWER = "android";
    public static final String ANDROID_NAME = "Android";
    public static final String VN = "VN";
    public static final String OS = "os";
    /**
     * Lower-case charset name. Charset.forName treats charset names case-insensitively, so it
     * resolves the same as UTF-8.
     */
    public static final String UTF_8 = "utf-8";
    public static final String READ_ALL = "readAll";
    public static final String REPLY = "reply";
    public static final String TRANSLATE = "Translate";
    public static final String ERROR_MESSAGE = "error_message";
    public static final String EXT_INFO = "extInfo";
    public static final String OAUTH_CODE = "oauthCode";
    public static final String DATA = "data";
    public static final String CODE = "code";
    public static final String MTO_LATEST_VERSION = "mto_latest_version";
    /**
     * GG_SIGNIN_CLIENT_TOKEN_INCORRECT is this value followed by a space and the word incorrect.
     * Change both together to keep that pairing.
     */
    public static final String GG_SIGNIN_CLIENT_TOKEN = "vn.com.quadeno.gg.ggsigninsdk.clientToken";
    public static final String GG_SIGNIN_CLIENT_TOKEN_INCORRECT = "vn.com.quadeno.gg.ggsigninsdk.clientToken incorrect";
    /**
     * UID and USER_ID hold different keys, uid and userID, and are not interchangeable.
     */
    public static final String UID = "uid";
    public static final String DEFAULT = "default";
    public static final String DEVICE_OS = "device_os";
    public static final String USER_ID = "userID";
    public static final String GAME_VERSION = "game_version";
    public static final String PACKAGE_NAME = "package_name";
    public static final String CLIENT_VERSION = "clientVersion";
    public static final String DEVICE_ID = "deviceID";
    public static final String COUNTRY = "country";
    public static final String GAME_ID = "gameID";
    public static final String VER = "ver";
    public static final String LOCALE_SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";
    public static final String OBJECT_PATH = "object_path";
    public static final String RESULT_PATH = "result_path";
    public static final String CONTENT = "content";
    public static final String CLIENT_ID = "clientID";
    public static final String TOKEN = "token";
    public static final String USERNAME = "username";
    public static final String EMBED_DATA = "embedData";
    public static final String APP_ID = "app_id";
    public static final String ITEMS_PRODUCT_LIST = "items_product_list";
    public static final String GAID = "GAID";
    /**
     * COUNTER is a prefix of COUNTER_GUEST_LOGIN, so prefix matching on COUNTER would also match
     * the guest-login key.
     */
    public static final String COUNTER = "counter";
    public static final String COUNTER_GUEST_LOGIN = "counter_guest_login";
    public static final String RECOVERY_USER_INFO = "recovery_user_info";
    public static final String IS_SUCCESS = "is_success";
    public static final String IS_BACK = "is_back";
    public static final String CUSTOM_DATA = "customData";
    /**
     * WEB_URL and URL share the value url, so either constant reads or writes the same key.
     */
    public static final String WEB_URL = "url";
    public static final String ORDER_NUMBER = "orderNumber";
    public static final String TIMESTAMP = "timestamp";
    public static final String PAYMENT_ACTION = "payment_action";
    public static final String GOOGLE_IAP_SERVICE = "GoogleIAPService";
    public static final String TS = "ts";
    /**
     * SERVER_ID is serverId and SERVER_ID_2 is serverID. They differ only in the case of the final
     * letter, so a map keyed on one will not find the other.
     */
    public static final String SERVER_ID = "serverId";
    /**
     * Three role keys differ only by case: ROLE_ID is roleId, ROLE_ID_2 is roleID and ROLEID is
     * roleid. A lookup must use the exact one its data was written with.
     */
    public static final String ROLE_ID = "roleId";
    public static final String NOTIFICATION = "notification";
    public static final String DESC = "desc";
    public static final String TITLE = "title";
    public static final String SMALL_ICON = "small_icon";
    public static final String URL = "url";
    public static final String ITEM_ID = "item_id";
    public static final String LARGE_ICON = "large_icon";
    public static final String BUTTONS = "buttons";
    public static final String IMG = "img";
    public static final String ZALO_ACCESS_TOKEN = "ZALO_ACCESS_TOKEN";
    public static final String APP_ZALO_SDK_OAUTH_CODE_CHANNEL = "APP_ZALO_SDK_OAUTH_CODE_CHANNEL";
    public static final String APP_OAUTH_CODE_VERIFIER = "APP_OAUTH_CODE_VERIFIER";
    public static final String APP_OAUTH_CODE_CHALLENGE = "APP_OAUTH_CODE_CHALLENGE";
    public static final String APP_IS_GUEST_CERT = "APP_IS_GUEST_CERT";
    public static final String IS_FROM_APP_INBOX = "is_from_app_inbox";
    public static final String STATUS = "status";
    public static final String LAST_LOGIN_TYPE = "lastLoginType";
    public static final String PAYMENT_PARTNER_ID = "paymentPartnerID";
    public static final String AMOUNT = "amount";
    public static final String SERVER_ID_2 = "serverID";
    public static final String USER_INFO = "user_info";
    /**
     * The value, THE_LASTEST_LOGIN_TYPE, is spelled differently from the constant name. Matching
     * uses the value as written, so any key written with it is found again only by that exact
     * text.
     */
    public static final String THE_LATEST_LOGIN_TYPE = "THE_LASTEST_LOGIN_TYPE";
    public static final String USER_PROFILE_SIG = "userProfileSig";
    public static final String USER_PROFILE_TIMESTAMP = "userProfileTimestamp";
    public static final String USER_PROFILE_LOGIN_TYPE = "userProfileLoginType";
    public static final String MESSAGE = "message";
    public static final String LIMIT = "limit";
    public static final String CURSOR = "cursor";
    public static final String MESSAGE_IDS = "messageIds";
    public static final String CATEGORY = "category";
    public static final String CATEGORY_DESCRIPTION = "category_description";
    public static final String SOURCE = "source";
    public static final String KEY_IS_SECURE_ACCOUNT = "KEY_IS_SECURE_ACCOUNT";
    public static final String GTSDK_TAG = "GTSDK";
    public static final String LANG = "lang";
    public static final String PMC_ID = "pmcID";
    public static final String PAYMENT_GATEWAY_ID = "paymentGatewayID";
    public static final String CURRENCY = "currency";
    public static final String PROVIDER_ID = "providerID";
    public static final String CUSTOM_DATE = "customDate";
    public static final String ADD_INFO = "addInfo";
    public static final String TIMER = "timer";
    public static final String DEVICE_TOKEN = "DEVICE_TOKEN";
    public static final String CRASH_MESSAGE = "CRASH_MESSAGE";
    /**
     * Each placeholder includes its square brackets, so a search for [lang] must include the
     * brackets. Searching for lang alone also matches the LANG key and other text.
     */
    public static final String LANG_PLACEHOLDER = "[lang]";
    public static final String SIG_PLACEHOLDER = "[sig]";
    public static final String TIMESTAMP_PLACEHOLDER = "[timestamp]";
    public static final String GAME_ID_PLACEHOLDER = "[game_id]";
    public static final String TEXT_PLACEHOLDER = "[text]";
    public static final String NETWORK = "network";
    /**
     * The leading dot is part of the value, as it is with APP_SUFFIX_ONE and APP_SUFFIX_TWO.
     */
    public static final String IS_PROTECTED = ".IS_PROTECTED";
    public static final String RECEIPT = "receipt";
    public static final String RECEIPT_SIGN = "receiptSign";
    /**
     * EMAIL_DISPLAY is Email with a capital letter and EMAIL is email, so only EMAIL matches the
     * lower-case key.
     */
    public static final String EMAIL_DISPLAY = "Email";
    public static final String IS_CALL_FROM_INIT_SECURE_ACCOUNT = "is_call_from_init_secure_account";
    /**
     * Shares its name with InitStage.REQUEST_KEY but is a different thing: this is the string
     * request_key, while that one is an enum constant.
     */
    public static final String REQUEST_KEY = "request_key";
    public static final String PAYMENT_INFO = "payment_info";
    public static final String LOCAL_PUSH_CONTENT = "local_push_content";
    public static final String SHOW_USER_NOTIFICATION_IS_BACK = "show_user_notification_is_back";
    public static final String RESPONSE_IP = "RESPONSEIP";
    public static final String SOCIAL_USER_INFO = "social_user_info";
    public static final String SECURE_CHANNELS = "secure_channels";
    public static final String EMPTY_ACTION = "empty_action";
    public static final String USER_LANGUAGE = "USER_LANGUAGE";
    public static final String SDK_LOGS = "sdk_logs";
    public static final String SOCIAL_ACTION = "social_action";
    public static final String APP_LOGIN_CHANNEL_NAME = "APP_LOGIN_CHANNEL_NAME";
    public static final String AUTHORIZATION = "Authorization";
    public static final String SESSION = "session";
    public static final String USER_TAG = "userTag";
    public static final String BOOTSTRAP = "BOOTSTRAP";
    public static final String ORIENTATION_MODE = "orientation_mode";
    public static final String FILTER_IP_BEFORE_LOGIN_FAILED = "FILTER_IP_BEFORE_LOGIN_FAILED";
    public static final String LOGIN_MODE = "login_mode";
    public static final String CLIENT_KEY = "clientKey";
    public static final String TYPE = "type";
    public static final String USER_GAME_KEY = "USER_GAME_KEY";
    public static final String PING_TIME = "ping_time";
    public static final String PING_HOST = "ping_host";
    public static final String PING_RESULT = "ping_result";
    public static final String IS_SHOW_PROTECT_USER = "is_show_protect_user";
    public static final String SKIP_DEAR_GAMER = "vng.sdk.SkipDearGamer";
    public static final String REWARD_INFO = "reward_info";
    public static final String LOGIN_TYPE = "loginType";
    /**
     * SECURE_SESSION_ID_CAMEL is secureSessionID and SECURE_SESSION_ID is SECURESESSIONID. The two
     * differ in case, so they never match under equals.
     */
    public static final String SECURE_SESSION_ID_CAMEL = "secureSessionID";
    public static final String COUNTRY_LOGIN = "country_login";
    public static final String EMAIL = "email";
    /**
     * Paired with GG_SIGNIN_APP_ID_INCORRECT in the same way as the client-token pair above.
     */
    public static final String GG_SIGNIN_APP_ID = "vn.com.quadeno.gg.ggsigninsdk.appId";
    public static final String GG_SIGNIN_APP_ID_INCORRECT = "vn.com.quadeno.gg.ggsigninsdk.appId incorrect";
    public static final String CHECKBOX = "checkbox";
    public static final String IN_APP_MESSAGE_DATA = "in_app_message_data";
    /**
     * Kept exactly as written. Nothing here derives or checks these two literals, so change them
     * only together with the code that reads them.
     */
    public static final String APP_SUFFIX_ONE = ".338273";
    public static final String APP_SUFFIX_TWO = ".315f915464392a8c35b8a59b84166667";
    public static final String INPUT_NAME = "input_name";
    public static final String NOTIFICATION_DATA = "notification_data";
    public static final String NOTIFICATION_EVENT_TYPE = "notification_event_type";
    public static final String MSG_ID = "msgId";
    public static final String INSTALLATION = "installation";
    public static final String ROLEID = "roleid";
    public static final String SESSION_ID = "sessionID";
    public static final String IS_GAME_REQUEST_ASK_ONE_TIME_PERMISSION = "is_game_request_ask_one_time_permission";
    public static final String CHECK_GAME_REQUEST_PERMISSION = "check_game_request_permission";
    public static final String DENIED_PERMISSIONS = "DENIED_PERMISSIONS";
    public static final String GAME_DENIED_PERMISSIONS = "GAME_DENIED_PERMISSIONS";
    /**
     * SDK_LOG_SECRET is SDK_LOG_FILE followed by .secret, the same prefix relation as the
     * data-store pair below.
     */
    public static final String SDK_LOG_FILE = "vng.sdk.log";
    public static final String SDK_LOG_SECRET = "vng.sdk.log.secret";
    /**
     * P13_REQUESTS equals P13_PREFIX followed by REQUESTS, so a startsWith(P13_PREFIX) check
     * matches it. P13_LOG_MIGRATED starts with lower-case p13_ and does not match.
     */
    public static final String P13_LOG_MIGRATED = "p13_log_migrated";
    public static final String P13_REQUESTS = "P13_REQUESTS";
    public static final String P13_PREFIX = "P13_";
    public static final String SDK_VERSION = "sdk_version";
    public static final String ORDER_ID = "order_id";
    public static final String TRANSID = "transID";
    public static final String APP_TRANS_ID = "appTransID";
    public static final String SUCCESS = "success";
    public static final String RETYPE_PASSWORD = "retypePassword";
    public static final String IRON_SOURCE_REWARDED_VIDEO_LISTENER = "ironSourceLevelPlayRewardedVideoListener";
    /**
     * USING_DATA_STORE is a prefix of USING_DATA_STORE_NO_BACKUP, so a startsWith or contains test
     * on the shorter value also matches the longer one. Exact equality keeps them apart.
     */
    public static final String USING_DATA_STORE = "using_data_store";
    public static final String USING_DATA_STORE_NO_BACKUP = "using_data_store_no_backup";
    public static final String PASS_LOG_MIGRATED = "pass_log_migrated";
    public static final String PASS_LOG_REQUESTS = "PASS_LOG_REQUESTS";
    public static final String PASS_EXTEND_LOCAL_PUSH_TIME = "pass_extendLocalPushTime";
    public static final String MIGRATE_WORK_MANAGER = "MIGRATE_WORK_MANAGER";
    public static final String LOGIN_TYPE_LIST = "login_type_list";
    public static final String BACKGROUND_CHANNEL = "BackgroundChannel";
    public static final String PERMISSIONS = "permissions";
    public static final String ID = "id";
    public static final String SPANNABLE_STRING_UTILS = "spannable_string_utils";
    public static final String PASSWORD = "password";
    public static final String FRAGMENT_CLASS_NAME = "fragment_class_name";
    public static final String FRAGMENT_ARGUMENTS = "fragment_arguments";
    public static final String FCM_REMOTE_MESSAGE = "fcm.remote.msg";
    public static final String PENDING_RECEIPT = "gtPendingReceipt";
    public static final String VERIFY_RECEIPT = "gtVerifyReceipt";
    public static final String SOCIAL_ID = "socialID";
    public static final String VERIFY_DATA = "gtverifydata";
    public static final String PRODUCT_ID = "productID";
    public static final String SOUND = "sound";
    /**
     * MESSAGE_CATEGORY repeats the value of CATEGORY, category, so both constants name the same
     * key.
     */
    public static final String MESSAGE_CATEGORY = "category";
    public static final String SIG = "sig";
    public static final String SEND_LOG_OPEN_APP = "sendLogOpenApp";
    public static final String ROLE_ID_2 = "roleID";
    public static final String ROLE_NAME = "roleName";
    public static final String PACKAGE = "package";
    public static final String SECURE_SESSION_ID = "SECURESESSIONID";
    public static final String LOCAL_PUSH = "local_push";
    public static final String PAY_3 = "pay_3";
    public static final String VERSION = "version";
    public static final String FIREBASE_APP_INSTANCE_ID = "FirebaseAppInstanceId";
    /**
     * The single-letter keys u and p are separate from USERNAME and PASSWORD, whose keys are
     * username and password.
     */
    public static final String USER_SHORT_KEY = "u";
    public static final String LOGIN_TYPE_NAME = "loginTypeName";
    public static final String PASSWORD_SHORT_KEY = "p";
    public static final String USER_UPDATE = "user_update";
    public static final String PURCHASE_TOKEN = "purchaseToken";
    public static final String IS_ALLOW_BACK_BUTTON = "is_allow_back_button";
    public static final String PACKAGE_ID = "packageID";
    public static final String REGISTRATION = "registration";
    public static final String ZING_USER_NAME = "ZingUserName";
    /**
     * APP_ID_CAMEL is appID and APP_ID is app_id, so the two spellings are distinct keys.
     */
    public static final String APP_ID_CAMEL = "appID";
    public static final String SOCIAL_TYPE = "social_type";

    /**
     * Private, so no second instance can be made. INSTANCE is created once when the class is
     * initialized.
     */
    private SdkConstants2() {
    }
}
