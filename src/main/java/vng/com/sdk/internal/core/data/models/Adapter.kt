/*
 * Holds parameter maps nested two levels deep under string keys; null when absent.
 */
package vng.com.sdk.internal.core.data.models

import java.util.HashMap

data class Adapter(
    val params: HashMap<String, HashMap<String, Any?>>? = null
) : ModelInfoImpl()
