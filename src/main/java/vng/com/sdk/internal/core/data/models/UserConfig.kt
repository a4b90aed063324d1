package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName
import vng.com.sdk.core.data.models.GameUser
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.LoginType

/**
 * Gson writes the long names and also accepts the single-letter alternate keys when reading.
 * Setters return this so calls can be chained.
 */
data class UserConfig(
    @SerializedName(value = "lastLoginType", alternate = ["b"])
    private var lastLoginType: String? = "",

    @SerializedName(value = "userInfoMap", alternate = ["c"])
    private var userInfoMap: HashMap<String, UserInfo?> = hashMapOf(),

    @SerializedName(value = "secureSessionMap", alternate = ["d"])
    private var secureSessionMap: HashMap<String, String> = hashMapOf(),

    @SerializedName(value = "emailLastLogin", alternate = ["e"])
    private var emailLastLogin: String? = null,

    @SerializedName(value = "zingUserNameLastLogin", alternate = ["f"])
    private var zingUserNameLastLogin: String? = null,

    @SerializedName(value = "gameUser", alternate = ["g"])
    private var gameUser: GameUser? = null,

    @SerializedName(value = "guestLoginCount", alternate = ["h"])
    private var guestLoginCount: Int = 0,

    @SerializedName(value = "userAcceptP13", alternate = ["i"])
    private var userAcceptP13: HashMap<String, Boolean> = hashMapOf(),

    @SerializedName(value = "isUsingQuickLogin", alternate = ["j"])
    private var isUsingQuickLogin: Boolean = false
) : DataStoreConfig<UserConfig>() {

    fun getUserInfo(loginType: LoginType) = userInfoMap[loginType.getKey()]

    /**
     * Set zing username đang login
     * @param username zingusername
     */
    fun setZingUserName(username: String?): UserConfig {
        this.zingUserNameLastLogin = username
        return this
    }

    /**
     * Returns null when the last type has no entry or its entry was nulled by clearLoginData or
     * setLastLogin.
     */
    val lastLoginInfo: UserInfo? get() = userInfoMap[lastLoginType]

    /**
     *
     * @return Get last email người dùng đã đăng nhập.
     */
    fun getEmailLastLogin() = emailLastLogin

    /**
     * get game user
     * @return [GameUser]
     */
    fun getGameUser() = gameUser

    /**
     * Get số lần đăng nhập guest
     * @return Guest Login Count
     */
    fun getGuestLoginCount() = guestLoginCount

    /**
     * Trả về username vừa đăng nhập thành công
     * @return username đăng nhập.
     */
    fun getZingUserNameLastLogin() = zingUserNameLastLogin

    /**
     * Check xem có đăng nhập guest hay không
     * @return có đăng nhập guest hay không
     */
    fun hasGuestLogin() = guestLoginCount > 0

    /**
     * check xem có sử dụng quick login hay không
     * @return có dùng quick login hay không
     */
    fun isUsingQuickLogin() = isUsingQuickLogin

    /**
     * Xóa thông tin loginInfo (trừ guest), lastLoginType và game user.
     * @return UserConfig.
     */
    fun clearLoginData(): UserConfig {
        // Entries are set to null rather than removed, so the keys stay and only their values
        // change while iterating. The guest entry is kept as it is.
        userInfoMap.forEach { (key, _) ->
            if (key != LoginType.GUEST.getKey()) userInfoMap[key] = null
        }
        lastLoginType = ""
        gameUser = null
        return this
    }

    override fun getModelClass(): Class<UserConfig> {
        return UserConfig::class.java
    }

    /**
     * Set số lần đêmg nhập bằng guest
     */
    internal fun setGuestLoginCount(count: Int): UserConfig {
        this.guestLoginCount = count
        return this
    }

    /**
     * Set game user
     * @param gameUser map với [GameUser]
     * @return UserConfig.
     */
    internal fun setGameUser(gameUser: GameUser?): UserConfig {
        this.gameUser = gameUser
        return this
    }

    /**
     * Get secure session dựa vào [loginType]
     * @param loginType map với [LoginType]
     * @return secure session tương ứng.
     */
    internal fun getSecureSession(loginType: LoginType?): String? {
        return secureSessionMap[loginType?.getKey()]
    }

    /**
     * Set lần đăng nhập cuối cùng
     * @param loginType Map với [LoginType]
     * @param userInfo Userinfo đăng nhập [UserInfo]
     * return [UserConfig]
     */
    internal fun setLastLogin(loginType: LoginType, userInfo: UserInfo?): UserConfig {
        when {
            userInfo != null -> {
                // A userInfo whose own loginType differs from loginType is ignored, and neither
                // lastLoginType nor the map changes.
                if (loginType == userInfo.loginType) {
                    this.lastLoginType = loginType.getKey()
                    this.putUserInfo(loginType, userInfo)
                }
            }
            else -> {
                // A null userInfo nulls this type's entry and resets lastLoginType, even when
                // lastLoginType pointed at another type.
                this.putUserInfo(loginType, null)
                this.lastLoginType = ""
            }
        }
        return this
    }

    /**
     * Get trạng thái accept policy
     * @param userId
     * @return [Boolean]
     */
    internal fun isUserAccepted(userId: String?): Boolean {
        // An unknown or null userId counts as not accepted.
        return userAcceptP13[userId] ?: false
    }

    internal fun setUsingQuickLogin(usingQuickLogin: Boolean): UserConfig {
        this.isUsingQuickLogin = usingQuickLogin
        return this
    }

    /**
     * Lưu lại secureSession, xóa nếu rỗng.
     * @param loginType [LoginType]
     * @param secureSession SecureSession muốn lưu
     * @return [UserConfig].
     */
    internal fun setSecureSession(loginType: LoginType, secureSession: String? = null): UserConfig {
        // Null, empty and whitespace-only sessions all remove the entry. A non-blank session is
        // stored untrimmed.
        secureSession?.takeUnless { it.trim().isEmpty() }?.let {
            secureSessionMap[loginType.getKey()] = it
        } ?: run {
            secureSessionMap.remove(loginType.getKey())
        }
        return this
    }

    internal fun putUserInfo(loginType: LoginType, userInfo: UserInfo?): UserConfig {
        // A null userInfo is stored as a null value, so the key stays in the map.
        this.userInfoMap[loginType.getKey()] = userInfo
        return this
    }

    internal fun setUserInfo(userInfo: UserInfo?): UserConfig {
        // A null userInfo is a no-op here, unlike setLastLogin. The map key comes from userInfo's
        // own loginType.
        userInfo?.let { putUserInfo(userInfo.loginType, userInfo) }
        return this
    }

    internal fun setEmailLastLogin(email: String?): UserConfig {
        this.emailLastLogin = email
        return this
    }

    internal fun setUserAcceptP13(userId: String, accepted: Boolean): UserConfig {
        userAcceptP13[userId] = accepted
        return this
    }

}
