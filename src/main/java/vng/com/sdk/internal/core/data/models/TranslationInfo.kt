package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/** A text to translate and the language to translate it into (the game's language if unset). */
class TranslationInfo(
    @SerializedName("text") val text: String? = null,
    @SerializedName("language") var language: String? = null
) : java.io.Serializable {
    fun text(): String? = text

    fun language(): String? = language

    /** The text and its language, as error messages name the translation. */
    val description: String get() = "text=$text, language=$language"
}
