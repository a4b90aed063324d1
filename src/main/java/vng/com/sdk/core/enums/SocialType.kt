package vng.com.sdk.core.enums

import vng.com.sdk.internal.LoginType

/**
 * The ways a game can ask the SDK to sign in. The name is the key of the game's "social" module
 * (GOOGLE, FACEBOOK); loginType is the type the signed-in user is stored under. Phone and account
 * recovery have no login type of their own.
 */
enum class SocialType(val loginType: LoginType) {
    UNKNOWN(LoginType.UNKNOWN),
    FACEBOOK(LoginType.FACEBOOK),
    ZALO(LoginType.ZALO),
    GOOGLE(LoginType.GOOGLE),
    ZINGID(LoginType.ZINGID),
    GUEST(LoginType.GUEST),
    EMAIL(LoginType.EMAIL),
    APPLE(LoginType.APPLE),
    GGID(LoginType.GGID),
    PHONE(LoginType.UNKNOWN),
    RECOVERY_ACCOUNT(LoginType.UNKNOWN);

    companion object {
        /** The first social type of that login type; a type no social has gives UNKNOWN. */
        fun createFromLoginType(loginType: LoginType?): SocialType =
            values().firstOrNull { it.loginType == loginType } ?: UNKNOWN
    }
}
