package vng.com.sdk.internal

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import vng.com.sdk.internal.core.domain.remote.responses.BaseResponse

/**
 * Reply of the free translate service. The reply has no result code of its own: it succeeds when
 * the translated text is found in it.
 */
class FreeTranslateResponse(private val text: String?) : BaseResponse<String>() {

    override fun isSuccessful(): Boolean = text != null

    override fun getData(): String = text.orEmpty()

    companion object {
        /**
         * Follows [objectPath] in the reply, then [resultPath] in what it finds; where the object
         * is a list, the texts of its items are joined. A path is keys and list indices separated
         * by ".", "/" or brackets, e.g. "0" or "data.translations[0]"; an empty path is the node
         * itself. A reply that is not JSON, or a path that leads nowhere, gives no text.
         */
        fun parse(reply: String?, objectPath: String?, resultPath: String?): FreeTranslateResponse {
            val root = try {
                reply?.let { JsonParser.parseString(it) }
            } catch (e: Exception) {
                null
            }
            val node = root?.at(objectPath)
            val text = if (node is JsonArray) {
                node.mapNotNull { it.at(resultPath)?.textOrNull() }
                    .takeIf { it.isNotEmpty() }
                    ?.joinToString("")
            } else {
                node?.at(resultPath)?.textOrNull()
            }
            return FreeTranslateResponse(text)
        }

        private fun JsonElement.at(path: String?): JsonElement? =
            path.orEmpty()
                .split('.', '/', '[', ']')
                .filter { it.isNotBlank() }
                .fold(this as JsonElement?) { node, key ->
                    when (node) {
                        is JsonArray -> key.toIntOrNull()?.takeIf { it in 0 until node.size() }?.let { node[it] }
                        is JsonObject -> node.get(key)
                        else -> null
                    }
                }

        private fun JsonElement.textOrNull(): String? =
            if (isJsonPrimitive) asString else null
    }
}
