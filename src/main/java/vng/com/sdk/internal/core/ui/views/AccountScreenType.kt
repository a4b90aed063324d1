/*
 * Maps integer screen codes to account screen kinds; fromCode returns the entry whose code
 * matches, or NONE (-1) for any unknown code.
 */
package vng.com.sdk.internal.core.ui.views

internal enum class AccountScreenType(val code: Int) {
    NONE(-1),
    LOGIN(0),
    MANAGE_ACCOUNT(1),
    DIALOG(2),
    SWITCH_GUEST_ACCOUNT(3),
    SWITCH_OTHER_ACCOUNT(4),
    PROFILE(5),
    DIALOG_ACCOUNT(6);

    companion object {
        fun fromCode(code: Int): AccountScreenType {
            return entries.find { it.code == code } ?: NONE
        }
    }
}
