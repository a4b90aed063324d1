package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.ZaloAccessToken

/**
 * Gson also reads the single-letter alternate keys. Unlike UserConfig, these setters return Unit
 * and cannot be chained.
 */
data class ZaloConfig(
    @SerializedName(value = "codeVerifier", alternate = ["b"])
    private var codeVerifier: String? = null,

    @SerializedName(value = "oauthCode", alternate = ["c"])
    private var oauthCode: String? = null,

    @SerializedName(value = "loginChannelName", alternate = ["d"])
    private var loginChannelName: String? = null,

    @SerializedName(value = "isGuestCert", alternate = ["e"])
    private var isGuestCert: Int = 0,

    @SerializedName(value = "codeChallenge", alternate = ["f"])
    private var codeChallenge: String? = null,

    @SerializedName(value = "zaloAccessToken", alternate = ["g"])
    private var zaloAccessToken: ZaloAccessToken? = null
) : DataStoreConfig<ZaloConfig>() {

    /**
     * Set code challenge
     * @param codeChallenge Code Challenge.
     */
    internal fun setCodeChallenge(codeChallenge: String?) {
        // Not checked against codeVerifier, so callers must set both values of the pair together.
        this.codeChallenge = codeChallenge
    }

    override fun getModelClass(): Class<ZaloConfig> {
        return ZaloConfig::class.java
    }

    /**
     * Set Code Verifier
     * @param codeVerifier Code Verifier.
     */
    internal fun setCodeVerifier(codeVerifier: String?) {
        this.codeVerifier = codeVerifier
    }

    /**
     * Set loginChannel đang được sử dụng
     * @param loginChannelName Loginchannel đang được sử dụng
     */
    internal fun setLoginChannelName(loginChannelName: String?) {
        this.loginChannelName = loginChannelName
    }

    /**
     * Là Đăng nhập game guest
     * @return Là game guest hay không
     */
    internal fun getGuestCert() = isGuestCert

    /**
     * Get isGuestCert
     */
    internal fun isGuestCert() = isGuestCert

    /**
     * Set oauthCode
     * @param oauthCode oauthCode.
     */
    internal fun setOauthCode(oauthCode: String?) {
        this.oauthCode = oauthCode
    }

    /**
     * Get ZaloAccessToken
     */
    internal fun getZaloAccessToken(): ZaloAccessToken? {
        return zaloAccessToken
    }

    /**
     * Get Code Challenge
     */
    internal fun getCodeChallenge(): String? {
        return codeChallenge
    }

    /**
     * Get Code Verifier
     */
    internal fun getCodeVerifier(): String? {
        return codeVerifier
    }

    /**
     * Get loginChannelName
     */
    internal fun getLoginChannelName(): String? {
        return loginChannelName
    }

    /**
     * Get OauthCode
     */
    internal fun getOauthCode(): String? {
        return oauthCode
    }

    /**
     * Get ZaloAccessToken
     */
    internal fun getAccessToken(): ZaloAccessToken? {
        // Reads the same zaloAccessToken field as getZaloAccessToken.
        return this.zaloAccessToken
    }

    /**
     * Set ZaloAccessToken
     */
    internal fun setZaloAccessToken(zaloAccessToken: ZaloAccessToken?) {
        this.zaloAccessToken = zaloAccessToken
    }

    /**
     * Set isguestcert
     */
    internal fun setGuestCert(isGuestCert: Int) {
        // Stored as given, with no range check. The default is 0, and getGuestCert and isGuestCert
        // both return this same Int.
        this.isGuestCert = isGuestCert
    }
}
