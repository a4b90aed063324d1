package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/**
 * The "translate" section of boot info: a URL template with [text] and [lang] placeholders and
 * the paths of the object and of the result in the reply.
 */
class Translate(
    @SerializedName("url") private val urlTemplate: String? = null,
    @SerializedName("object_path") private val objectPath: String? = null,
    @SerializedName("result_path") private val resultPath: String? = null
) {
    fun urlTemplate(): String? = urlTemplate

    fun objectPath(): String? = objectPath

    fun resultPath(): String? = resultPath
}
