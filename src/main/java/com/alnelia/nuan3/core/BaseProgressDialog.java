package com.alnelia.nuan3.core;

import android.app.ProgressDialog;
import android.content.Context;

/** The game's loading dialog: a spinner with an optional message that the user cannot dismiss. */
public class BaseProgressDialog extends ProgressDialog {
    public BaseProgressDialog(Context context) {
        super(context);
    }

    public static BaseProgressDialog onCreateDialog(Context context, String message) {
        BaseProgressDialog dialog = new BaseProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        return dialog;
    }
}
