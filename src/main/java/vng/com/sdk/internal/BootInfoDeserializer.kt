/*
 * Deserializes the boot-info response and then assigns a button display mode to each login-channel
 * item based on how the items are laid out in rows. A private Gson instance does the plain field
 * mapping. The item list is then sorted, grouped by row, and walked group by group. Only rows
 * holding one or two buttons receive a mode.
 */
package vng.com.sdk.internal

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import vng.com.sdk.internal.core.data.models.LoginButtonMode
import vng.com.sdk.internal.core.domain.remote.responses.BootInfoResponse

internal class BootInfoDeserializer : JsonDeserializer<BootInfoResponse> {
    /**
     * This instance does not register BootInfoDeserializer itself, so the fromJson call below does
     * not call back into this class.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(Boolean::class.java, BooleanDeserializer())
        .registerTypeAdapter(java.lang.Boolean::class.java, BooleanDeserializer())
        .registerTypeAdapter(java.lang.Boolean.TYPE, BooleanDeserializer())
        .registerTypeAdapter(String::class.java, StringAdapter())
        .registerTypeAdapterFactory(CollectionAdapterFactory())
        .setExclusionStrategies(AnnotationExclusionStrategy())
        .create()

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): BootInfoResponse {
        // The loginChannel layout and its items are nullable; when either is missing, the response
        // is returned without any button modes assigned.
        val response = gson.fromJson(json, type) as BootInfoResponse
        val layout = response.loginChannel
        layout?.items?.run {
            // Items are ordered by row, and within the same row by order. For example, rows/orders
            // (2,1),(1,2),(1,1) become (1,1),(1,2),(2,1).
            val sortedItems = sortedWith { f, s ->
                val compareOrderNumber = f.row.compareTo(s.row)
                if (compareOrderNumber == 0) f.order.compareTo(s.order)
                else compareOrderNumber
            }
            // groupBy keeps groups in the order their keys first appear, and the list is already
            // sorted, so orders holds the rows in ascending row order.
            val groups = sortedItems.groupBy { it.row }
            val orders = groups.toList().map { it.second }
            val buttonsMode = hashMapOf<LoginButtonMode, List<AuthMode>>()

            // Rows with three or more items fall into the empty else branch and keep whatever
            // buttonMode they already had.
            orders.forEachIndexed { index, group ->
                when (group.size) {
                    1 -> {
                        val item = group[0]
                        // We use DIM mode for single button instead of LONG mode
                        // For last group (guest button)
                        if (item.type != AuthMode.GUEST || index != orders.size - 1) {
                            // Reuses a mode already mapped to this auth type in buttonsMode,
                            // otherwise falls back to LONG.
                            item.buttonMode = buttonsMode.keys.find {
                                buttonsMode[it]?.contains(item.type) == true
                            } ?: LoginButtonMode.LONG
                        } else item.buttonMode = LoginButtonMode.DIM
                    }

                    // Both buttons in a two-button row get the short style; an Apple button uses
                    // the variant without text unless buttonsMode already maps its type.
                    2 -> {
                        group.forEach { item ->
                            item.buttonMode = buttonsMode.keys.find {
                                buttonsMode[it]?.contains(item.type) == true
                            } ?: if (item.type == AuthMode.APPLE) {
                                LoginButtonMode.SHORT_WITHOUT_TEXT
                            } else {
                                LoginButtonMode.SHORT
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
        return response
    }
}
