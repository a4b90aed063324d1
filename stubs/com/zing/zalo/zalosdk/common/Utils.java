/*
 * Stand-in for the Zalo SDK (com.zing.zalo, 2.x API), an outside SDK that the package registry does
 * not serve in the form the code calls. Plain: no Zalo server is reached.
 */
package com.zing.zalo.zalosdk.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** The SDK's helpers: an alert with an OK button. */
public final class Utils {
    private Utils() {
    }

    public static void showAlertDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(android.R.string.ok, listener).show();
    }
}
