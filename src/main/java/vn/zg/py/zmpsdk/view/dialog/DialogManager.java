/*
 * Keeps at most one non-cancelable progress dialog in a static field; showing a new one first
 * dismisses the old one, and closing clears the field.
 */
package vn.zg.py.zmpsdk.view.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

/** The one "processing" dialog shown while a payment task runs. */
public class DialogManager {
    private static ProgressDialog processingDialog;

    public static void showProcessingDialog(Activity activity, String message) {
        // Dismisses any dialog that is still up, so two never stack.
        closeProcessingDialog();
        processingDialog = new ProgressDialog(activity);
        processingDialog.setCancelable(false);
        processingDialog.setMessage(message);
        processingDialog.show();
    }

    public static void changeMessageProcessingDialog(String message) {
        if (processingDialog != null && processingDialog.isShowing()) {
            processingDialog.setMessage(message);
        }
    }

    public static void closeProcessingDialog() {
        if (processingDialog != null && processingDialog.isShowing()) {
            processingDialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so a later message change does nothing.
        processingDialog = null;
    }
}
