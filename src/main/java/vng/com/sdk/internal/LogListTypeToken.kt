package vng.com.sdk.internal

import com.google.gson.reflect.TypeToken

/**
 * Keeps the full generic list type at runtime for Gson deserialization.
 */
internal class LogListTypeToken : TypeToken<List<HashMap<String, Any>>>()
