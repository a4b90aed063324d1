/*
 * Turns JSON into UserInfo using a separate Gson built with SdkTypeAdapterFactory, then sets
 * oauthen from the first usable of four possible token fields.
 */
package vng.com.sdk.internal

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import vng.com.sdk.core.data.models.UserInfo

class UserInfoDeserializer : JsonDeserializer<UserInfo> {
    /**
     * Expects a JSON object; the cast fails for arrays, primitives or a null element.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): UserInfo? {
        val jsonObject = json as JsonObject

        val gson = GsonBuilder()
            .registerTypeAdapterFactory(SdkTypeAdapterFactory())
            .create()

        val userInfo: UserInfo? = gson.fromJson(json, typeOfT)

        // The order sets precedence: token, then oauthen, OauthCode, oauthCode. If none is usable,
        // oauthen becomes null, overwriting whatever Gson parsed.
        val token = getNonEmptyString(jsonObject, "token")
            ?: getNonEmptyString(jsonObject, "oauthen")
            ?: getNonEmptyString(jsonObject, "OauthCode")
            ?: getNonEmptyString(jsonObject, "oauthCode")

        userInfo?.oauthen = token
        return userInfo
    }

    private fun getNonEmptyString(jsonObject: JsonObject, key: String): String? {
        // JSON null, blank text and the literal text "null" all count as absent.
        val value = jsonObject.get(key)?.takeUnless { it.isJsonNull }?.asString
        return if (!value.isNullOrBlank() && value != "null") value else null
    }
}
