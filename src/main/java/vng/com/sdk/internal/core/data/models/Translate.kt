package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.PrivacyType

/**
 * The "translate" section of boot info: a URL template with [text] and [lang] placeholders and
 * the paths of the object and of the result in the reply, which translate service it is (type) and
 * whether translations are tracked.
 */
class Translate(
    @SerializedName("url") private val urlTemplate: String? = null,
    @SerializedName("object_path") private val objectPath: String? = null,
    @SerializedName("result_path") private val resultPath: String? = null,
    @SerializedName("type") val privacyType: PrivacyType? = null,
    @SerializedName("tracking") val isTrackingEnabled: Boolean = false
) {
    fun urlTemplate(): String? = urlTemplate

    fun objectPath(): String? = objectPath

    fun resultPath(): String? = resultPath
}
