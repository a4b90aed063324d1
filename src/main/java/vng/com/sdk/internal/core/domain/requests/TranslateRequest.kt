package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.Translate
import vng.com.sdk.internal.core.data.models.TranslationInfo

/**
 * The text to translate with the game's translate settings; the use case turns it into the free
 * or private request that is sent.
 */
class TranslateRequest(
    val gameInfo: GameInfo,
    val translationInfo: TranslationInfo,
    val translate: Translate
) : BaseRequestWithoutHost()
