package vng.com.sdk.internal

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

/**
 * The SDK's lenient parsing as one factory: String fields take any JSON value (StringAdapter) and
 * a null collection is read as an empty one (CollectionAdapterFactory).
 */
class SdkTypeAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (type.rawType == String::class.java) return StringAdapter() as TypeAdapter<T>
        if (!Collection::class.java.isAssignableFrom(type.rawType)) return null
        return CollectionAdapterFactory.nullAsEmpty(gson.getDelegateAdapter(this, type))
    }
}
