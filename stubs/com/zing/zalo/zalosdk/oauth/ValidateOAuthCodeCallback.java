/*
 * Stand-in for the Zalo SDK sign-in service (com.zing.zalo.zalosdk, 2.x API), an outside SDK that
 * the package registry does not serve in the form the code calls. Plain: no Zalo app, web page or
 * server is reached. The sign-in result that the Zalo app or web page would hand back arrives, as
 * in the real SDK, through LoginForm.onActivityResult; the stand-in reads it from the intent
 * extras "uid", "oauthCode", "channel", "displayName" and "facebookAccessToken".
 */
package com.zing.zalo.zalosdk.oauth;

/** Told whether the stored OAuth code is still valid. */
public interface ValidateOAuthCodeCallback {
    void onValidateComplete(boolean validated, int errorCode, long userId, String oauthCode);
}
