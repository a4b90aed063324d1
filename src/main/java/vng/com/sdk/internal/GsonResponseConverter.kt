package vng.com.sdk.internal

import com.google.gson.TypeAdapter
import okhttp3.ResponseBody
import retrofit2.Converter

class GsonResponseConverter(private val adapter: TypeAdapter<*>) :
    Converter<ResponseBody, Any> {
    override fun convert(value: ResponseBody): Any {
        // The body can be read only once, so its text is kept for the fallback.
        val stringBody = value.string()
        return try {
            // A null parse result becomes an empty string to fit the non-null return type.
            adapter.fromJson(stringBody) ?: ""
        } catch (e: Exception) {
            // Falls back to the raw body when the adapter cannot parse it
            stringBody
        } finally {
            value.close()
        }
    }
}
