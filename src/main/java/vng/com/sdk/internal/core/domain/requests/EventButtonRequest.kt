/*
 * Builds the event-button query, sending the user's ID, or an empty string when there is no user.
 */
package vng.com.sdk.internal.core.domain.requests

import java.util.HashMap
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo

class EventButtonRequest(
    gameInfo: GameInfo, private val userInfo: UserInfo?
) : GameRequest(gameInfo) {

    override fun buildParams(): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        params["do"] = "EventButton.show"
        params["os"] = "Android"
        params["userID"] = userInfo?.userId ?: ""
        return params
    }
}
