/*
 * Holds the string constants for analytics reporting, grouped into enums that each carry a fixed
 * label string. All of the enums except SdkEventName also declare a companion constant that names
 * a key: flow, step, action, status or remote. Because the label is passed in through each enum's
 * constructor, renaming or reordering an entry leaves the string it produces unchanged. The outer
 * class has no members of its own and serves only as a namespace.
 */
package vng.com.sdk.internal

class AnalyticsConstants {
    /**
     * There are two flows, one for creating a user and one for updating a user.
     */
    enum class FlowType (val label: String) {
        CREATE_USER (
            "CreateUser"
        ),
        UPDATE_USER (
            "UpdateUser"
        );

        companion object {
            const val FLOW_KEY = "flow"
        }
    }

    /**
     * Each label is set separately from its entry name, so the emitted string can differ from the
     * name. For example, START_PLATFORM yields "Start_Legacy".
     */
    enum class FlowStep (val label: String) {
        SHOW_VIEW (
            "Show_View"
        ),
        CLICK (
            "Click"
        ),
        START_3RD (
            "Start_3rd"
        ),
        END_3RD (
            "End_3rd"
        ),
        START_PLATFORM (
            "Start_Legacy"
        ),
        END_PLATFORM (
            "End_Legacy"
        ),
        /**
         * These labels begin with "D13" even though the entry names begin with P13. Use the label,
         * not the name, wherever the string is needed.
         */
        P13_AGREE (
            "D13_Agree"
        ),
        P13_DENY (
            "D13_Deny"
        ),
        ZINGID_SCREEN (
            "ZingID_Screen"
        ),
        ZINGID_START_REG (
            "ZingID_Start_Reg"
        ),
        ZINGID_END_REG (
            "ZingID_End_Reg"
        ),
        ZINGID_START_FORGOT (
            "ZingID_Start_Forgot"
        ),
        ZINGID_END_FORGOT (
            "ZingID_End_Forgot"
        );

        companion object {
            const val STEP_KEY = "step"
        }
    }

    
    /**
     * START, END and CANCEL are the three action values for the key held in ACTION_KEY.
     */
    enum class ActionType (val label: String) {
        START (
            "Start"
        ),
        END (
            "End"
        ),
        CANCEL (
            "Cancel"
        );

        companion object {
            const val ACTION_KEY = "action"
        }
    }

    /**
     * CANCELED is a separate outcome from FAILED, so a cancelled run is not reported as a failure.
     */
    enum class ResultStatus (val label: String) {
        SUCCESS (
            "Success"
        ),
        FAILED (
            "Failed"
        ),
        CANCELED (
            "Canceled"
        );

        companion object {
            const val STATUS_KEY = "status"
        }
    }

    /**
     * The labels are the digit strings "0", "1" and "2". They are written explicitly rather than
     * taken from ordinal, so inserting a new entry does not shift the existing values.
     */
    enum class DataSourceType (val label: String) {
        LOCAL (
            "0"
        ),
        SERVER (
            "1"
        ),
        SERVER_CACHE (
            "2"
        );

        companion object {
            const val REMOTE_KEY = "remote"
        }
    }

    /**
     * This enum has no companion key constant. The label styles are mixed: dotted numeric codes,
     * snake_case words and upper-case names.
     */
    enum class SdkEventName (val label: String) {
        SDK_LOGIN_FORM_SHOWN (
            "01.010.000"
        ),
        SDK_CLICK_LANGUAGE_BTN (
            "01.010.001"
        ),
        SDK_CLICK_SUPPORT_BTN (
            "01.010.002"
        ),
        SDK_CLICK_GGID_LOGIN_BTN (
            "01.010.003"
        ),
        SDK_CLICK_ZING_LOGIN_BTN (
            "01.010.004"
        ),
        SDK_CLICK_FB_LOGIN_BTN (
            "01.010.005"
        ),
        SDK_CLICK_GOOGLE_LOGIN_BTN (
            "01.010.006"
        ),
        SDK_CLICK_APPLE_LOGIN_BTN (
            "01.010.007"
        ),
        SDK_CLICK_GUEST_LOGIN_BTN (
            "01.010.008"
        ),
        /**
         * The two auth results use codes that share a prefix and differ only in their final
         * segment, 01 for success and 02 for failure.
         */
        SDK_AUTH_RECEIVE_SUCCESS (
            "01.011.000.01"
        ),
        SDK_AUTH_RECEIVE_FAILURE (
            "01.011.000.02"
        ),
        SDK_INSTALL (
            "install"
        ),
        SDK_API_DETECT_COUNTRY (
            "detect_country"
        ),
        SDK_API_GET_BOOTSTRAP (
            "bootstrap"
        ),
        SDK_DIFF_LANGUAGE (
            "SDK_DIFF_LANGUAGE"
        ),
        SDK_CLICK_LOGIN_SUPPORT (
            "SDK_CLICK_LOGIN_SUPPORT"
        ),
        SDK_CLICK_LOGIN_LANGUAGE (
            "SDK_CLICK_LOGIN_LANGUAGE"
        ),
        SDK_LOGIN_FLOW (
            "login_flow"
        ),
        SDK_SHOW_LOGIN_FORM (
            "show_login_form"
        ),
        SDK_CDN_DOWNLOAD_START(
            "cdn_download_start"
        ),
        SDK_CDN_DOWNLOAD_COMPLETE(
            "cdn_download_complete"
        ),
        SDK_RESOURCE_EXTRACT_START(
            "resource_extract_start"
        ),
        SDK_RESOURCE_EXTRACT_COMPLETE(
            "resource_extract_complete"
        ),
        SDK_ACTIVE(
            "app_active"
        ),
        SDK_INACTIVE(
            "app_inactive"
        ),
        SDK_TD_PURCHASE (
            "td_purchase"
        ),
        SDK_REGISTRATION (
            "registration"
        ), SDK_REQUEST_INFO(
            "request_info"
        ), SDK_QUICK_SELECTION_SCREEN(
            "quick_selection_screen"
        ), SDK_CHANNEL_SELECTION_SCREEN(
            "channel_selection_screen"
        ), SDK_QUICK_ACCOUNT(
            "quick_account"
        ), SDK_QUICK_GUEST(
            "quick_guest"
        );
    }
}
