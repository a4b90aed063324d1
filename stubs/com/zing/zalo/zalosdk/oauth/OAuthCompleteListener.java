/*
 * Stand-in for the Zalo SDK sign-in service (com.zing.zalo.zalosdk, 2.x API), an outside SDK that
 * the package registry does not serve in the form the code calls. Plain: no Zalo app, web page or
 * server is reached. The sign-in result that the Zalo app or web page would hand back arrives, as
 * in the real SDK, through LoginForm.onActivityResult; the stand-in reads it from the intent
 * extras "uid", "oauthCode", "channel", "displayName" and "facebookAccessToken".
 */
package com.zing.zalo.zalosdk.oauth;

import android.app.Dialog;

/**
 * Sign-in callbacks; every method has an empty default that subclasses override, except that the
 * response form hands the result on to the (user id, OAuth code, channel) form.
 */
public class OAuthCompleteListener {
    public void onGetOAuthComplete(OauthResponse response) {
        onGetOAuthComplete(response.getuId(), response.getOauthCode(),
                response.getChannel() != null ? response.getChannel().name() : "");
    }

    public void onGetOAuthComplete(long uId, String oauthCode, String channel) {
    }

    public void onAuthenError(int errorCode, String message) {
    }

    public void onSkipProtectAcc(Dialog dialog) {
    }

    public void onProtectAccComplete(int protectType, String message, Dialog dialog) {
    }
}
