/*
 * Holds one flat parameter map, which is null by default.
 */
package vng.com.sdk.internal.core.data.models

import java.util.HashMap

data class AfterInit(
    val params: HashMap<String, Any?>? = null
) : ModelInfoImpl()
