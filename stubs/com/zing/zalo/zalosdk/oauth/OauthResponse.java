/*
 * Stand-in for the Zalo SDK sign-in service (com.zing.zalo.zalosdk, 2.x API), an outside SDK that
 * the package registry does not serve in the form the code calls. Plain: no Zalo app, web page or
 * server is reached. The sign-in result that the Zalo app or web page would hand back arrives, as
 * in the real SDK, through LoginForm.onActivityResult; the stand-in reads it from the intent
 * extras "uid", "oauthCode", "channel", "displayName" and "facebookAccessToken".
 */
package com.zing.zalo.zalosdk.oauth;

/** The result of a sign-in: the Zalo user id, its OAuth code and channel. */
public class OauthResponse {
    private final long uId;
    private final String oauthCode;
    private final LoginChannel channel;
    private final String facebookAccessToken;
    private long facebookExpireTime;
    private String socialId;

    public OauthResponse(long uId, String oauthCode, LoginChannel channel, String facebookAccessToken) {
        this.uId = uId;
        this.oauthCode = oauthCode;
        this.channel = channel;
        this.facebookAccessToken = facebookAccessToken;
    }

    public long getuId() {
        return uId;
    }

    public String getOauthCode() {
        return oauthCode;
    }

    public LoginChannel getChannel() {
        return channel;
    }

    public String getFacebookAccessToken() {
        return facebookAccessToken;
    }

    public long getFacebookExpireTime() {
        return facebookExpireTime;
    }

    public String getSocialId() {
        return socialId;
    }

    /** The Facebook token's expiry and the social account id, when the sign-in went through one. */
    void setSocialData(long facebookExpireTime, String socialId) {
        this.facebookExpireTime = facebookExpireTime;
        this.socialId = socialId;
    }
}
