/*
 * Holds string constants that name events. Each value is its constant's name in lower case; for
 * example, SHOW_APP_INBOX is "show_app_inbox".
 */
package vng.com.sdk.internal;

/**
 * INSTANCE is the only object of this class, because the constructor is private. The strings are
 * static, so callers never need INSTANCE to read them.
 */
public final class EventNames {
    /**
     * These are compile-time constants, so Java callers get the literal copied into their own
     * code; changing a value means rebuilding every user of it.
     */
    public static final String ACTION_NOTIFICATION_CLICKED = "action_notification_clicked";

    public static final String ACTION_NOTIFICATION_DISMISSED = "action_notification_dismissed";

    public static final String AI_HELP = "ai_help";

    public static final String CHECK_ITEM_REWARD = "check_item_reward";

    public static final String EVENT_BUTTON = "event_button";

    public static final String EVENT_LINKING_ACCOUNT = "event_linking_account";

    public static final String EVENT_TRANSLATE = "event_translate";

    public static final String GET_FRIENDS = "get_friends";

    public static final String GET_PRODUCT_LIST = "get_product_list";

    public static final String GET_PROFILE = "get_profile";

    public static final String INIT_IRON_SOURCE = "init_iron_source";

    public static final EventNames INSTANCE = new EventNames();

    public static final String INVITE_FRIENDS = "invite_friends";

    /**
     * All values here are distinct; keep new ones distinct so that two events never share a name.
     */
    public static final String LOGIN_SOCIAL = "login_social";

    public static final String LOGIN_WITH_APPLE = "login_with_apple";

    public static final String LOGIN_WITH_EMAIL = "login_with_email";

    public static final String LOGIN_WITH_GUEST = "login_with_guest";

    public static final String LOGIN_WITH_PHONE = "login_with_phone";

    public static final String LOGIN_WITH_ZING = "login_with_zing";

    public static final String META_AUDIENCE_NETWORK = "meta_audience_network";

    public static final String PAYMENT = "payment";

    public static final String PERMISSIONS_RESULT = "permissions_result";

    public static final String SHARE_PHOTO = "share_photo";

    public static final String SHOW_APP_INBOX = "show_app_inbox";

    public static final String SHOW_IN_APP_MESSAGE = "show_in_app_message";

    public static final String SHOW_PAGE = "show_page";

    public static final String SUPPORT_VIEW = "support_view";

    public static final String VERIFY_REWARD = "verify_reward";

    /**
     * Private, so no object besides INSTANCE can be created.
     */
    private EventNames() {}
}
