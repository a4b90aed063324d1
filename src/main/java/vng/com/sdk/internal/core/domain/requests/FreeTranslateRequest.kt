/*
 * Fills a translate URL template with the URL-encoded text and the language, then reports the
 * template's object path, its result path and that URL as parameters. buildUrl must run before
 * buildParams, because buildParams reads the requestUrl that buildUrl stores. The setters swap the
 * inputs without rebuilding that URL.
 */
package vng.com.sdk.internal.core.domain.requests

import java.net.URLEncoder

import vng.com.sdk.internal.StringUtils
import vng.com.sdk.internal.core.data.models.Translate
import vng.com.sdk.internal.core.data.models.TranslationInfo

class FreeTranslateRequest(private var translationInfo: TranslationInfo, private var translate: Translate): ITranslateRequest() {
    /**
     * Stays empty until buildUrl runs, and holds the URL before sanitizing, while buildUrl returns
     * the sanitized form.
     */
    private var requestUrl: String = ""

    override fun setTranslate(translate: Translate) {
        this.translate = translate
    }

    override fun setTranslationInfo(translationInfo: TranslationInfo) {
        this.translationInfo = translationInfo
    }

    override fun buildUrl(): String {
        // URLEncoder turns spaces into "+", so text "a b" with the template part
        // "q=[text]&tl=[lang]" and language "vi" gives "q=a+b&tl=vi". A null language turns the
        // placeholder into "", giving "tl=".
        val textEncode = URLEncoder.encode(translationInfo.text(), "utf-8")
        // Without a template the placeholders are left unreplaced except for the language
        requestUrl = translate.urlTemplate()?.replace("[text]", textEncode) ?: translate.urlTemplate() ?: ""
        requestUrl = requestUrl.replace("[lang]", translationInfo.language() ?: "")
        return StringUtils.sanitize(requestUrl)
    }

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
