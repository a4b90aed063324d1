package vng.com.sdk.internal.core.helper.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import vng.com.sdk.internal.AnnotationExclusionStrategy
import vng.com.sdk.internal.BootInfoDeserializer
import vng.com.sdk.internal.core.domain.remote.responses.BootInfoResponse
import java.lang.reflect.Type

/**
 * The SDK's one Gson setup. Fields marked FieldOnly stay out of the JSON; a text that does not
 * parse gives null; boot info gets its login buttons' modes (BootInfoDeserializer).
 */
object GsonUtils {
    private val gson: Gson = builder().create()
    private val prettyGson: Gson = builder().setPrettyPrinting().create()

    private fun builder(): GsonBuilder = GsonBuilder()
        .disableHtmlEscaping()
        .setExclusionStrategies(AnnotationExclusionStrategy())
        .registerTypeAdapter(BootInfoResponse::class.java, BootInfoDeserializer())

    fun gson(): Gson = gson

    fun toJson(value: Any?): String = gson.toJson(value)

    fun toJsonPretty(value: Any?): String = prettyGson.toJson(value)

    fun <T> fromJson(json: String?, clazz: Class<T>): T? = try {
        gson.fromJson(json, clazz)
    } catch (e: JsonParseException) {
        null
    }

    fun <T> fromJson(json: String?, type: Type): T? = try {
        gson.fromJson<T>(json, type)
    } catch (e: JsonParseException) {
        null
    }
}
