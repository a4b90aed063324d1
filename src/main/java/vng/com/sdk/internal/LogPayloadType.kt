/*
 * Captures the generic HashMap<String, Any> type so Gson can rebuild stored request params.
 */
package vng.com.sdk.internal

import com.google.gson.reflect.TypeToken

class LogPayloadType : TypeToken<HashMap<String, Any>>()
