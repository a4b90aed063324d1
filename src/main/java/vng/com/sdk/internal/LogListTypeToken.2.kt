package vng.com.sdk.internal

import com.google.gson.reflect.TypeToken
import java.util.HashMap

/**
 * The subclass keeps the generic element type at runtime so that Gson can parse stored paramsText.
 */
internal class LogListTypeToken : TypeToken<List<HashMap<String, Any>>>()
