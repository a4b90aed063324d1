/*
 * Holds the game details, the translation info and the Translate value, and turns all three into
 * the TranslateRequest the translate call works with.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.Translate
import vng.com.sdk.internal.core.data.models.TranslationInfo
import vng.com.sdk.internal.core.domain.requests.TranslateRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class TranslateUseCaseParam(
    val gameInfo: GameInfo,
    val translationInfo: TranslationInfo,
    val translate: Translate
) : UseCaseParam<TranslateRequest>() {

    /**
     * Hands over the same three property values in the order gameInfo, translationInfo, translate,
     * with no checks; each call builds a new request object.
     */
    fun toTranslateRequest(): TranslateRequest {
        return TranslateRequest(gameInfo, translationInfo, translate)
    }

}
