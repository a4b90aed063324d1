/*
 * Stand-in for the Zalo SDK sign-in service (com.zing.zalo.zalosdk, 2.x API), an outside SDK that
 * the package registry does not serve in the form the code calls. Plain: no Zalo app, web page or
 * server is reached. The sign-in result that the Zalo app or web page would hand back arrives, as
 * in the real SDK, through LoginForm.onActivityResult; the stand-in reads it from the intent
 * extras "uid", "oauthCode", "channel", "displayName" and "facebookAccessToken".
 */
package com.zing.zalo.zalosdk.oauth;

/** The SDK entry point: keeps the last sign-in (user id, OAuth code, channel, display name). */
public final class ZaloSDK {
    public static final ZaloSDK Instance = new ZaloSDK();

    private long zaloId;
    private String oauthCode;
    private String latestLoginChannel = "";
    private String displayName = "";

    private ZaloSDK() {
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
