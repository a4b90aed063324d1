/*
 * Gson deserializer that reads a JSON primitive as a Boolean: real booleans as they are, numbers
 * and strings by rule below; objects, arrays and other values give false rather than an exception.
 */
package vng.com.sdk.internal

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

class BooleanDeserializer : JsonDeserializer<Boolean> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Boolean {

        if (json is JsonPrimitive) {
            val primitive = json
            if (primitive.isBoolean) {
                return primitive.asBoolean
            }
            if (primitive.isNumber) {
                // The number is truncated to Int first, so 1.9 gives true while 0 and 2 give
                // false.
                return primitive.asNumber.toInt() == 1
            }
            if (primitive.isString) {
                // Only the exact lowercase "true" matches, so "TRUE" gives false.
                return (primitive.asString == "1" || primitive.asString == "true")
            }
        }

        return false
    }
}
