/*
 * Builds a dialog button whose message carries a chosen option and enabled flag.
 */
package vng.com.sdk.internal;

public abstract class RequestHelper {

    public static DialogOptions.DialogButton applyRequest(DialogOptions.DialogMessage dialogMessage, int option, boolean enable, DialogOptions.DialogButton dialogButton) {
        return dialogButton.withMessage(dialogMessage.withOption(option).withEnabled(enable));
    }
}
