/*
 * Stand-in for the Zalo SDK sign-in service (com.zing.zalo.zalosdk, 2.x API), an outside SDK that
 * the package registry does not serve in the form the code calls. Plain: no Zalo app, web page or
 * server is reached. The sign-in result that the Zalo app or web page would hand back arrives, as
 * in the real SDK, through LoginForm.onActivityResult; the stand-in reads it from the intent
 * extras "uid", "oauthCode", "channel", "displayName" and "facebookAccessToken".
 */
package com.zing.zalo.zalosdk.oauth;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Guest-account protection: whether the guest account is protected, and the dialog that offers to
 * protect it, answered as the Zalo app answers: protecting calls onProtectAccComplete with protect
 * type 0, skipping calls onSkipProtectAcc. The stand-in has no server to protect an account on, so
 * isGuestAccProtected stays false.
 */
public class AuthenticateExtention {
    public boolean isGuestAccProtected() {
        return false;
    }

    public void openProtectGuestDialog(Activity activity, final OAuthCompleteListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("Protect your guest account?")
                .create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                listener.onSkipProtectAcc((Dialog) d);
            }
        });
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Protect", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                listener.onProtectAccComplete(0, "Your guest account is protected.", (Dialog) d);
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onSkipProtectAcc((Dialog) d);
                    }
                });
        dialog.show();
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
