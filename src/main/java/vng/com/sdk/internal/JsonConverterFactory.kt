package vng.com.sdk.internal

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Retrofit converters on the SDK's Gson: bodies are sent as JSON, and responses go through
 * GsonResponseConverter, which keeps the raw text when it does not parse (the services read
 * Response<String>).
 */
class JsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> = GsonResponseConverter(gson.getAdapter(TypeToken.get(type)))

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> = Converter<Any, RequestBody> { value ->
        gson.toJson(value).toRequestBody("application/json; charset=UTF-8".toMediaType())
    }

    companion object {
        @JvmStatic
        fun create(gson: Gson): JsonConverterFactory = JsonConverterFactory(gson)
    }
}
