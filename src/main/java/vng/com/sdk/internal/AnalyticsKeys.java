/*
 * Holds fixed snake_case string keys for analytics and error-report fields, covering device,
 * session, login, error and tracking values. Callers refer to the constants rather than repeating
 * the literals, so each key's spelling is defined in one place.
 */
package vng.com.sdk.internal;

public final class AnalyticsKeys {
    /**
     * Shared instance; every member is a static constant, so it carries no state of its own.
     */
    public static final AnalyticsKeys INSTANCE = new AnalyticsKeys();

    /**
     * Each value is the exact key text that consumers see. A constant can be renamed freely, but
     * changing a string changes the key itself.
     */
    public static final String USER_INFO = "user_info";
    public static final String ERROR_TIMESTAMP = "error_timestamp";
    public static final String ERROR_TYPE = "error_type";
    public static final String RETRY_COUNT = "retry_count";
    public static final String ERROR_MESSAGE = "error_message";
    public static final String ERROR_DATA = "error_data";
    public static final String MODEL = "model";
    public static final String DEVICE_ID = "device_id";
    public static final String PACKAGE = "package";
    public static final String DEVICE_INFO = "device_info";
    public static final String OS = "os";
    public static final String VERSION = "version";
    public static final String TIMESTAMP = "timestamp";
    public static final String SESSION_ID = "session_id";
    public static final String SDK_VERSION = "sdk_version";
    public static final String NETWORK_TYPE = "network_type";
    public static final String USER_ID = "user_id";
    public static final String LOGIN_INFO = "login_info";
    public static final String COUNTRY_CODE = "country_code";
    public static final String GAME_VERSION = "game_version";
    public static final String RESPONSE_INFO = "response_info";
    public static final String SOCIAL_ID = "social_id";
    public static final String CHANNEL = "channel";
    public static final String METHOD = "method";
    public static final String STEP = "step";
    public static final String FLOW = "flow";
    public static final String STATUS = "status";
    public static final String ERROR_CODE = "error_code";
    public static final String REMOTE = "remote";
    public static final String LAST_TRACKING_EVENT = "last_tracking_event";
    public static final String APPSFLYER_ID = "appsflyer_id";

    /**
     * Private so that INSTANCE stays the only object created.
     */
    private AnalyticsKeys() {}
}
