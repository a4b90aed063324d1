/*
 * Holds string action keys as constants, and the private constructor makes INSTANCE the only
 * object of the class.
 */
package vng.com.sdk.internal;

/**
 * Keys for actions.
 *
 */
public final class ActionKeys {
    public static final String openProtectUser = "open_protect_user";
    public static final String openWebView = "open_web_view";
    public static final String openEmailRegister = "open_email_register";
    public static final String openUpdateUser = "open_update_user";
    public static final String recoveryUser = "recovery_user";
    public static final String secureAccountToSecureComponent = "secure_account_to_secure_component";
    public static final String loginToSecureAccount = "login_to_secure_account";
    public static final String openSupport = "open_support";
    /**
     * Holds the same string as loginToSecureAccount, so code that compares or switches on the
     * string value cannot tell these two keys apart.
     */
    public static final String loginToSecureAccountAlt = "login_to_secure_account";
    public static final String openForgotPass = "open_forgot_pass";
    public static final ActionKeys INSTANCE = new ActionKeys();

    private ActionKeys() {}
}
