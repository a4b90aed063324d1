/*
 * Maps language tags and locales to the language codes the SDK supports, and region names to short
 * country codes. The lists and maps are fixed when the object is first used. Helper functions
 * check support, fold Chinese variants into zh-TW or zh-CN, and build a language string from a
 * Locale.
 */
package vng.com.sdk.internal

import java.util.Locale
import vng.com.sdk.internal.core.data.models.LocaleModel

object LocaleMapper {
    /**
     * Each entry pairs a supported tag with the language code it maps to, e.g. "ko-rKR" to "ko".
     */
    val SUPPORTED_LOCALES = arrayListOf(
        LocaleModel("vi", "vi"),
        LocaleModel("en", "en"),
        LocaleModel("th", "th"),
        LocaleModel("id", "id"),
        LocaleModel("zh-TW", "zh-TW"),
        LocaleModel("zh-CN", "zh-CN"),
        LocaleModel("es", "es"),
        LocaleModel("fr", "fr"),
        LocaleModel("pt", "pt"),
        LocaleModel("en-PH", "en"),
        LocaleModel("tr-rTR", "tr"),
        LocaleModel("de-rDE", "de"),
        LocaleModel("ko-rKR", "ko")
    )

    /**
     * Adds the Chinese variants that normalizeChinese folds, so tags such as "zh-HK" pass
     * isSupportedLanguage. This is a var, so reassigning it changes what counts as supported.
     */
    var supportedLanguages = ArrayList(SUPPORTED_LOCALES.map { it.code() }).apply {
        add("zh-HK")
        add("zh")
        add("zh-SG")
    }

    val REGION_LANGUAGE_MAP = hashMapOf(
        "hk" to "zh-TW",
        "tw" to "zh-TW",
        "sg" to "zh-CN",
        "cn" to "zh-CN"
    )

    private const val OTHER = "other"
    private const val VIETNAM = "vietnam"
    private const val SINGAPORE = "singapore"
    private const val THAILAND = "thailand"
    private const val MALAYSIA = "malaysia"
    private const val INDO = "indo"

    private val COUNTRY_CODES = hashMapOf(
        MALAYSIA to "ML",
        SINGAPORE to "SG",
        THAILAND to "TH",
        VIETNAM to "VN",
        INDO to "INDO",
        OTHER to "OT"
    )

    fun String.getCountryCode(): String {
        // Unknown names give "", e.g. "japan" gives "".
        return COUNTRY_CODES[this] ?: ""
    }

    fun String.getLocaleCode(): String? {
        val model = SUPPORTED_LOCALES.find { it == LocaleModel(this, "") }
        return model?.language()
    }

    /**
     * The JVM name keeps this member from clashing with the String extension above, which also
     * compiles to getLocaleCode(String). A null language gives null.
     */
    @JvmName("getLocaleCodeOf")
    fun getLocaleCode(language: String?): String? = language?.getLocaleCode()

    /**
     * Matching ignores case, but unmatched input is returned unchanged: "ZH-tw" gives "zh_TW",
     * "in" gives "id", "En" stays "En".
     */
    fun String.normalizeLanguage() = when(this.lowercase(Locale.ROOT)) {
        "zh-tw" -> "zh_TW"
        "zh-cn" -> "zh_CN"
        "in" -> "id"
        else -> this
    }

    fun normalizeChinese(lang: String?): String? {
        return when (lang) {
            "zh-HK", "zh-TW" -> "zh-TW"
            "zh", "zh-CN", "zh-SG" -> "zh-CN"
            else -> lang
        }
    }

    fun isSupportedLanguage(lang: String?) = lang in supportedLanguages


    /**
     * Examples: zh with HK gives "zh-TW"; zh with MO gives "zh"; en with PH gives "en-ph" (the
     * country is lowercased); en with no country gives "en"; fr gives "fr".
     */
    fun Locale.resolveLanguage(): String {
        val language = this.language
        val finalLanguage = when {
            language.lowercase() == "zh" -> {
                val regionKey = this.country.lowercase()
                REGION_LANGUAGE_MAP[regionKey]?.takeIf {
                    it.trim().isNotEmpty()
                }
                    ?: "zh"
            }

            language.lowercase() == "en" -> {
                this.country.lowercase()
                    .takeIf { it.trim().isNotEmpty() }
                    ?.let { "$language-$it" }
                    ?: "en"
            }

            else -> {
                language
            }
        }
        return finalLanguage
    }
}
