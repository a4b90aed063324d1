/*
 * Collects the message, button texts and listeners through setters, then builds and shows a fresh
 * AlertDialog on every show call, so the setters must run before show to take effect. Back cannot
 * cancel the dialog, so the user leaves it only through one of its two buttons.
 */
package com.alnelia.nuan3.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * The explanation shown before a permission prompt: the message, a yes button that goes on to
 * the prompt and a no button. An empty button text keeps the system's OK / Cancel.
 */
public class PermissionAlertView {
    /**
     * Callbacks for the two buttons. Either may be left unset, and that button then only closes
     * the dialog.
     */
    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    private final Context context;
    private String message;
    private String yesText;
    private String noText;
    private onYesOnclickListener yesListener;
    private onNoOnclickListener noListener;

    public PermissionAlertView(Context context) {
        this.context = context;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setYesOnclickListener(String text, onYesOnclickListener listener) {
        yesText = text;
        yesListener = listener;
    }

    public void setNoOnclickListener(String text, onNoOnclickListener listener) {
        noText = text;
        noListener = listener;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(TextUtils.isEmpty(yesText) ? context.getString(android.R.string.ok) : yesText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (yesListener != null) {
                                    yesListener.onYesClick();
                                }
                            }
                        })
                .setNegativeButton(TextUtils.isEmpty(noText) ? context.getString(android.R.string.cancel) : noText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (noListener != null) {
                                    noListener.onNoClick();
                                }
                            }
                        })
                .show();
    }
}
