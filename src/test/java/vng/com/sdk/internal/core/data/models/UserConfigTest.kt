/*
 * Checks UserConfig's per-login-type records: the setters return the config so calls chain, and
 * lastLoginInfo, the stored user per type, the secure sessions and clearLoginData interact through
 * that one object.
 */
package vng.com.sdk.internal.core.data.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.LoginType

/** The login records the SDK keeps per login type (UserConfig over LoginType and UserInfo). */
class UserConfigTest {

    private fun user(id: String, type: LoginType) = UserInfo(userId = id, loginType = type)

    @Test
    fun lastLoginFollowsTheUserOfTheSameTypeOnly() {
        val config = UserConfig().setLastLogin(LoginType.GUEST, user("g1", LoginType.GUEST))
        // The EMAIL slot is handed a user whose own loginType is GOOGLE.
        config.setLastLogin(LoginType.EMAIL, user("e1", LoginType.GOOGLE))

        // That mismatched call leaves the earlier guest as the last login.
        assertEquals("g1", config.lastLoginInfo?.userId)
        // Nothing is stored under EMAIL either, so the user's type must match the slot.
        assertNull(config.getUserInfo(LoginType.EMAIL))
    }

    @Test
    fun clearingLoginDataKeepsOnlyTheGuest() {
        val config = UserConfig()
            .setLastLogin(LoginType.EMAIL, user("e1", LoginType.EMAIL))
            .setUserInfo(user("g1", LoginType.GUEST))

        config.clearLoginData()

        // Clearing drops the last login and the email user.
        assertNull(config.lastLoginInfo)
        assertNull(config.getUserInfo(LoginType.EMAIL))
        // The guest record survives the clear.
        assertEquals("g1", config.getUserInfo(LoginType.GUEST)?.userId)
    }

    @Test
    fun blankSecureSessionRemovesTheStoredOne() {
        val config = UserConfig().setSecureSession(LoginType.ZINGID, "s-1")
        assertEquals("s-1", config.getSecureSession(LoginType.ZINGID))

        // A whitespace-only session counts as blank and removes the stored one.
        config.setSecureSession(LoginType.ZINGID, "  ")

        assertNull(config.getSecureSession(LoginType.ZINGID))
    }
}
