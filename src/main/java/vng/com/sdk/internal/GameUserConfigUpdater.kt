package vng.com.sdk.internal

import vng.com.sdk.core.data.models.GameUser
import vng.com.sdk.internal.core.data.models.UserConfig

/**
 * Cập nhật [UserConfig], gắn [GameUser] dựng từ userId của lastLoginInfo.
 */
internal class GameUserConfigUpdater(
    private val roleName: String,
    private val serverName: String
) {

    /**
     * Trả về config đã gắn [GameUser], hoặc [config] hiện có nếu thiếu lastLoginInfo / userId
     * hoặc userId rỗng.
     */
    fun updateConfig(config: UserConfig): UserConfig {
        // A userId made only of whitespace counts as missing. Trimming is used only for the check,
        // and the untrimmed id is stored.
        config.lastLoginInfo?.userId?.let { userId ->
            if (userId.trim().isNotEmpty()) {
                val gameUser = GameUser(
                    userId,
                    roleName,
                    serverName
                )
                return config.setGameUser(gameUser)
            }
        }
        // Reached when lastLoginInfo or userId is null, or userId is blank.
        return config
    }
}
