package vng.com.sdk.internal

import net.aihelp.init.AIHelpSupport
import vng.com.sdk.internal.core.data.models.AiHelp
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.helper.SdkLogger

internal fun aiHelpInitCoroutine(sdk:SdkCore, aiHelp : AiHelp, config: GameConfig) {
    val lang = config.language().normalizeLanguage()
    // Logging is on during init whatever the SDK logging setting.
    AIHelpSupport.enableLogging(true)

    AIHelpSupport.init(
        sdk.contextSDK,
        aiHelp.appKey,
        aiHelp.domain,
        aiHelp.appId,
        lang
    )
    AIHelpSupport.setOnAIHelpInitializedCallback { success, message ->
       onAiHelpInitialized(success,message)
    }
}
/**
 * success and message go unused; logging is re-enabled only if SDK logging is on.
 */
private fun onAiHelpInitialized(success: Boolean,message: String?){
    if (SdkLogger.isLoggingEnabled()) {
        AIHelpSupport.enableLogging(true)
    }
}
