package vng.com.sdk.internal.core.data.models

/**
 * A supported locale code and the SDK language it resolves to ("en-PH" -> "en"). Two models are
 * equal when their codes are.
 */
class LocaleModel(
    private val code: String,
    private val language: String
) {
    fun code(): String = code

    fun language(): String = language

    override fun equals(other: Any?): Boolean = other is LocaleModel && other.code == code

    override fun hashCode(): Int = code.hashCode()
}
