package vng.com.sdk.internal.core.domain.requests

import java.net.URLEncoder
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import vng.com.sdk.internal.StringUtils
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.Translate
import vng.com.sdk.internal.core.data.models.TranslationInfo

/**
 * Translation through the game's own service: the template's [text] and [lang] placeholders are
 * filled as for the free service, and the game id is added so the service knows whose quota it
 * serves.
 */
class PrivateTranslateRequest(
    private var translationInfo: TranslationInfo,
    private var translate: Translate,
    val gameInfo: GameInfo
) : ITranslateRequest() {
    private var requestUrl: String = ""

    override fun setTranslate(translate: Translate) {
        this.translate = translate
    }

    override fun setTranslationInfo(translationInfo: TranslationInfo) {
        this.translationInfo = translationInfo
    }

    override fun buildUrl(): String {
        val textEncode = URLEncoder.encode(translationInfo.text(), "utf-8")
        val url = (translate.urlTemplate() ?: "")
            .replace("[text]", textEncode)
            .replace("[lang]", translationInfo.language() ?: "")
        requestUrl = url.toHttpUrlOrNull()
            ?.newBuilder()
            ?.addQueryParameter("gameID", gameInfo.gameId)
            ?.build()
            ?.toString()
            ?: url
        return StringUtils.sanitize(requestUrl)
    }

    /**
     * The service reads only "url", which buildUrl fills.
     */
    override fun buildParams(): HashMap<String, Any?> {
        return hashMapOf(
            "object_path" to translate.objectPath(),
            "result_path" to translate.resultPath(),
            "url" to requestUrl
        )
    }

    override fun getTranslate(): Translate {
        return translate
    }

    override fun getTranslationInfo(): TranslationInfo {
        return translationInfo
    }
}
