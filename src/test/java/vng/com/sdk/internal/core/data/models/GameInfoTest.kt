/*
 * Reads the game configuration string from GameInfoInitializer with GsonUtils and checks how
 * GameInfo looks up its social login modules by SocialType.
 */
package vng.com.sdk.internal.core.data.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/** The game's configuration as the SDK reads it from GameInfoInitializer. */
class GameInfoTest {

    /**
     * Parsed afresh for each test instance; !! fails the test if the string does not parse.
     */
    private val gameInfo = GsonUtils.fromJson(GameInfoInitializer.getGameInfoString(), GameInfo::class.java)!!

    @Test
    fun socialModulesAreFoundByTheirTypeAndMissingOnesAreNull() {
        assertEquals("YOUR_GAME_ID", gameInfo.gameId())
        assertEquals("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com", gameInfo.findSocial(SocialType.GOOGLE)?.clientId)
        assertEquals("YOUR_FACEBOOK_APP_ID", gameInfo.findSocial(SocialType.FACEBOOK)?.appId)
        // No Zalo entry is configured, so the lookup gives null rather than throwing.
        assertNull(gameInfo.findSocial(SocialType.ZALO))
    }
}
