package vng.com.sdk.internal

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * For collection fields: a JSON null is read as an empty collection, so parsed lists are never
 * null. Everything else goes to Gson's own collection adapter.
 */
class CollectionAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (!Collection::class.java.isAssignableFrom(type.rawType)) return null
        return nullAsEmpty(gson.getDelegateAdapter(this, type))
    }

    companion object {
        fun <T> nullAsEmpty(delegate: TypeAdapter<T>): TypeAdapter<T> = object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) {
                delegate.write(out, value)
            }

            override fun read(reader: JsonReader): T? {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                    return delegate.fromJsonTree(JsonArray())
                }
                return delegate.read(reader)
            }
        }
    }
}
