/*
 * Supplies Dagger singletons for game data: the asset file name, a message queue, and the parsed
 * game info along with the id and name taken from it. The game info is read first from a class
 * found by name at runtime, then from the bundled asset file, and the first JSON that parses is
 * used. Parsing also starts observing the game config, so a stored language is applied to the
 * context whenever the config arrives.
 */
package vng.com.sdk.internal

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.gson.GsonUtils

@Module
open class GameModule() {
    @Provides
    @SdkQualifier
    @Singleton
    fun assetFileName(): String = "GTSDK.json"


    @Provides
    @UserQualifier
    @Singleton
    fun provideGameId(gameInfo: GameInfo): String {
        return gameInfo.gameId
    }

    @Provides
    @GameNameQualifier
    @Singleton
    fun provideGameName(gameInfo: GameInfo): String {
        // A missing game name becomes an empty string, so this qualified String binding is never
        // null.
        return gameInfo.gameName ?: ""
    }

    @Singleton
    @Provides
    open fun provideStateStore(): InAppMessageQueue {
        return InAppMessageQueue()
    }

    @Provides
    @Singleton
    open fun provideGameInfo(
        @ApplicationContextQualifier context: Context,
        gameConfig: EncryptedDataStoreSerializer<GameConfig>,
        localeHelper: LanguageManager,
        @SdkQualifier assetFile: String,
    ): GameInfo {

        // Parses the game info and applies the configured language once the game config is available.
        fun parseGameInfo(data: String): GameInfo? {
            val gameInfo = GsonUtils.fromJson(data, GameInfo::class.java)
            if (gameInfo != null)
                // Only a game info that parsed registers the observer. The callback returns true
                // when a non-blank stored language was applied to the context, and false
                // otherwise.
                gameConfig.observeDataStore(
                    DataStoreObserver(onSuccess = { config: GameConfig ->
                        val language = config.language
                        if (!language.isNullOrBlank()) {
                            localeHelper.setLanguageContext(context, language)
                            true
                        } else {
                            false
                        }
                    })
                )
            return gameInfo
        }

        // A runtime-provided JSON string comes first. If the class is absent, its method returns
        // no String, or the JSON does not parse, control falls through to the asset file.
        if ("vng.com.sdk.internal.core.data.models.GameInfoInitializer".classExists()) {
            val data = "vng.com.sdk.internal.core.data.models.GameInfoInitializer".callMethodOnClass(
                "getGameInfoString",
                null
            ) as? String
            if (data != null) {
                val gameInfo = parseGameInfo(data)
                if (gameInfo != null) {
                    return gameInfo
                }
            }
        }

        // When the asset also fails to parse, this throws at the game-info init stage, so the
        // provider never returns null.
        return parseGameInfo(AssetLoader.readAsset(assetFile))
            ?: throw PassException.create(
                InitStage.INIT_GAME_INFO,
                "cant init gameIno from ${assetFile}"
            )
    }
}
