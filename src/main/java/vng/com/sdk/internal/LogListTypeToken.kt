package vng.com.sdk.internal

import com.google.gson.reflect.TypeToken
import java.util.HashMap

/**
 * Keeps the full generic list type at runtime for Gson deserialization.
 * The subclass keeps the generic element type at runtime so that Gson can parse stored paramsText.
 */
internal class LogListTypeToken : TypeToken<List<HashMap<String, Any>>>()
