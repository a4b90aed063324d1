package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/**
 * IronSource settings of the game (asset IronSourceConfig.json): app key, meta data set before
 * init, settings applied after init (e.g. "consent"), and per-adapter settings keyed by the
 * adapter's tag.
 */
class IronSourceInfo(
    @SerializedName("appKey") val appKey: String? = null,
    @SerializedName("metaData") val metaData: HashMap<String, Any?>? = null,
    @SerializedName("settings") val settings: HashMap<String, Any?>? = null,
    @SerializedName("adapterSettings") val adapterSettings: HashMap<String, HashMap<String, Any?>>? = null
)
