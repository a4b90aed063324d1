package vng.com.sdk.core.data.models

import net.aihelp.config.ApiConfig
import net.aihelp.config.UserConfig
import org.json.JSONObject
import vng.com.sdk.R
import vng.com.sdk.internal.StringUtils
import vng.com.sdk.internal.core.data.models.GameInfo

/**
 * What the game tells AIHelp about the player (user, server, tags and custom data) and which
 * AIHelp entrance to open with which welcome message.
 */
data class AIHelpUserInfo(
    val userId: String? = null,
    val userName: String? = null,
    val serverId: String? = null,
    val userTags: String? = null,
    val customData: Map<String, String>? = null,
    val entranceId: String? = null,
    val welcomeMessage: String? = null
) : java.io.Serializable {

    /** The entrance to open and its welcome message, as AIHelp takes them. */
    val apiConfig: ApiConfig
        get() = ApiConfig.Builder()
            .setEntranceId(entranceId)
            .setWelcomeMessage(welcomeMessage)
            .build()

    /** The player's details for the AIHelp app of [appKey], which the custom data also carries. */
    fun getUserConfig(appKey: String): UserConfig = UserConfig.Builder()
        .setUserId(userId)
        .setUserName(userName)
        .setServerId(serverId)
        .setUserTags(userTags)
        .setCustomData(JSONObject(customData.orEmpty() + ("appKey" to appKey)).toString())
        .build()

    object Builder {
        /** The message to show when the game info has no usable AIHelp config, else null. */
        fun validateData(gameInfo: GameInfo): String? =
            if (gameInfo.aiHelp?.isValid() == true) null else StringUtils.getString(R.string.aihelpMissingConfigMessage)
    }
}
