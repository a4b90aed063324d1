/*
 * Starts the AIHelp support SDK with the SDK context, the AIHelp key, domain and app id, and the
 * config language. It then registers a callback that runs once AIHelp reports it is initialized.
 */
package vng.com.sdk.internal

import net.aihelp.init.AIHelpSupport
import vng.com.sdk.internal.core.data.models.AiHelp
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.LocaleMapper.normalizeLanguage

internal fun aiHelpInitCoroutine(sdk:SdkCore, aiHelp : AiHelp, config: GameConfig) {
    // lang is null when the config has no language, and init receives that null as is.
    val lang = config.language()?.normalizeLanguage()
    AIHelpSupport.enableLogging(true)

    AIHelpSupport.init(
        sdk.contextSDK,
        aiHelp.appKey,
        aiHelp.domain,
        aiHelp.appId,
        lang
    )
    AIHelpSupport.setOnAIHelpInitializedCallback {
       onAiHelpInitialized()
    }
}
/**
 * The AIHelp SDK's callback carries no result; logging is re-enabled only if SDK logging is on.
 */
private fun onAiHelpInitialized(){
    // AIHelp logging stays on after init only when SDK logging is enabled.
    if (SdkLogger.isLoggingEnabled()) {
        AIHelpSupport.enableLogging(true)
    }
}
