/*
 * Stand-in for the Zalo SDK sign-in service (com.zing.zalo.zalosdk, 2.x API), an outside SDK that
 * the package registry does not serve in the form the code calls. Plain: no Zalo app, web page or
 * server is reached. The sign-in result that the Zalo app or web page would hand back arrives, as
 * in the real SDK, through LoginForm.onActivityResult; the stand-in reads it from the intent
 * extras "uid", "oauthCode", "channel", "displayName" and "facebookAccessToken".
 */
package com.zing.zalo.zalosdk.oauth;

import android.app.Activity;
import android.content.Intent;
import com.zing.zalo.devicetrackingsdk.AppUserDataCallback;

/** The SDK entry point: keeps the last sign-in (user id, OAuth code, channel, display name). */
public final class ZaloSDK {
    public static final ZaloSDK Instance = new ZaloSDK();

    private long zaloId;
    private String oauthCode;
    private String latestLoginChannel = "";
    private String displayName = "";

    private final AuthenticateExtention authenticateExtention = new AuthenticateExtention();
    private OAuthCompleteListener pendingListener;

    private ZaloSDK() {
    }

    public String getVersion() {
        return "2.x-standin";
    }

    /** Starts a sign-in; its result arrives through onActivityResult, as the Zalo app would hand it. */
    public void authenticate(Activity activity, OAuthCompleteListener listener) {
        pendingListener = listener;
    }

    /** Forgets the stored sign-in. */
    public void unauthenticate() {
        zaloId = 0;
        oauthCode = null;
        latestLoginChannel = "";
        displayName = "";
    }

    public long getZaloId() {
        return zaloId;
    }

    public void openProtectGuestDialog(Activity activity, OAuthCompleteListener listener) {
        authenticateExtention.openProtectGuestDialog(activity, listener);
    }

    /** Hands the sign-in result carried by data to the listener of the last authenticate call. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (pendingListener != null) {
            LoginForm form = new LoginForm(activity);
            form.setOAuthCompleteListener(pendingListener);
            form.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /** Sends the app's user data to Zalo; the stand-in has no server and answers at once. */
    public void submitAppUserData(String appUserId, String loginChannel, String appName, String utmSource,
            AppUserDataCallback callback) {
        if (callback != null) {
            callback.onResult(0, "");
        }
    }

    /** Stores the sign-in that a LoginForm received. */
    void onSignedIn(OauthResponse response, String displayName) {
        zaloId = response.getuId();
        oauthCode = response.getOauthCode();
        latestLoginChannel = response.getChannel() != null ? response.getChannel().name() : "";
        this.displayName = displayName != null ? displayName : "";
    }

    /** Reports whether a sign-in is stored; the stand-in has no server to validate it against. */
    public void isAuthenticate(ValidateOAuthCodeCallback callback) {
        boolean validated = oauthCode != null && !oauthCode.isEmpty();
        callback.onValidateComplete(validated, validated ? 0 : -1, zaloId, oauthCode);
    }

    public String getLastestLoginChannel() {
        return latestLoginChannel;
    }

    public String getZaloDisplayname() {
        return displayName;
    }
}
