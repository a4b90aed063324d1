/*
 * Parses BootInfo and then gives each login channel item a button mode. Parsing uses a private
 * Gson with custom boolean, string and collection adapters and an exclusion strategy. Items are
 * sorted by position, then by order, and grouped by position, so each group forms one row. A
 * single-item row gets a long button, or a dimmed one if it is a guest button in the last row.
 * Each item in a two-item row gets a short button.
 */
package vng.com.sdk.internal

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.data.models.ItemData
import vng.com.sdk.internal.core.data.models.LoginButtonMode

class BootInfoDeserializer2: JsonDeserializer<BootInfo> {

    private var gson: Gson = GsonBuilder()
        .registerTypeAdapter(Boolean::class.java, BooleanDeserializer())
        .registerTypeAdapter(
            Boolean::class.javaObjectType, // Boolean (wrapper)
            BooleanDeserializer()
        )
        .registerTypeAdapter(
            Boolean::class.javaPrimitiveType, // boolean
            BooleanDeserializer())
        .registerTypeAdapter(String::class.java, StringAdapter())
        .registerTypeAdapterFactory(CollectionAdapterFactory())
        .setExclusionStrategies(AnnotationExclusionStrategy())
        .create()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): BootInfo {
        // Parses with the private Gson instead of context, so the custom adapters apply and this
        // deserializer is not registered on that Gson.
        val bootInfo = gson.fromJson<BootInfo>(json, typeOfT)
        bootInfo.loginChannel?.items?.let { loginTypeDataList ->

            val sortedData = loginTypeDataList.sortedWith(
                compareBy<ItemData> { it.position }
                    .thenBy { it.order }
            )
            // groupBy keeps first-seen key order, so rows stay in ascending position. For example,
            // positions [2,1,1] sort to [1,1,2] and group into [[a,b],[c]], so the last row is
            // [c].
            val groupedByPosition = sortedData.groupBy { it.position }
            val groupedList = groupedByPosition.toList().map { it.second }

            var groupIndex = 0
            // The lookup below takes the first mode whose list contains the item's login type, and
            // the fixed fallback is used only when no mode matches.
            val index = HashMap<LoginButtonMode, List<LoginType>>()

            for (group in groupedList) {
                // A single guest button in the last row is shown dimmed
                val isLastGroup = group[0].loginType == LoginType.GUEST && groupIndex == groupedList.lastIndex

                // Rows of three or more items match neither branch and keep whatever buttonMode
                // they had after parsing.
                when (group.size) {
                    1 -> {
                        val data = group[0]
                        if (isLastGroup) {
                            data.buttonMode = LoginButtonMode.DIM
                        } else {
                            data.buttonMode =
                                index.filter { (_, types) -> types.contains(data.loginType) }
                                    .keys
                                    .firstOrNull()
                                    ?: LoginButtonMode.LONG
                        }
                    }
                    2 -> {
                        group.forEach { data ->
                            data.buttonMode = index.filter { (_, types) -> types.contains(data.loginType) }.keys.firstOrNull()
                                ?:
                                if (data.loginType == LoginType.APPLE)  LoginButtonMode.SHORT_WITHOUT_TEXT
                                else LoginButtonMode.SHORT
                        }
                    }
                }
                groupIndex++
            }
        }
        return bootInfo
    }
}
