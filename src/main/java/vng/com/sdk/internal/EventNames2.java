/*
 * Holds fixed event-name strings as static constants, most in a dotted Group.action form, beside a
 * single INSTANCE that reading a constant never needs.
 */
package vng.com.sdk.internal;

/**
 * The type Event names 2.
 */
public final class EventNames2 {
    /**
     * The constant INSTANCE.
     */
    public static final EventNames2 INSTANCE = new EventNames2();

    /**
     * Being private, the constructor leaves INSTANCE as the only object of this class.
     */
    private EventNames2() {
    }

    public static final String BOOTSTRAP_SHOW = "Bootstrap.show";
    public static final String FILTER_IP_ACTIVE = "FilterIP.active";
    public static final String POPUP_SHOW = "Popup.show";
    public static final String EVENT_BUTTON_SHOW = "EventButton.show";
    public static final String CREATE_V2_REQUEST_LOGIN = "Createv2.RequestLogin";
    public static final String CREATE_V2_SEND_USER_ID = "Createv2.SendUserID";
    public static final String LOG_WRITE_LOG = "Log.writeLog";
    public static final String LOG_WRITE_LOG_OPEN_APP = "Log.writeLogOpenApp";
    public static final String LOG_WRITE_LOGIN_FAILED = "Log.writeLoginFailed";

    public static final String TRACKING_SUBMIT = "Tracking.submitTracking";

    /**
     * These are plain markers with no group prefix, unlike the dotted names above.
     */
    public static final String START = "Start";
    public static final String END = "End";
    public static final String ACK = "ack";

    public static final String DO_ACTION = "do";
}
