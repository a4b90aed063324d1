package vng.com.sdk.core.data.models

/**
 * An IronSource mediation adapter the game turns on. tag names its entry in the game's
 * "adapterSettings"; the adapter's own meta data, single values and value lists, is set after
 * those settings.
 */
abstract class IronAdapter(val tag: String) : java.io.Serializable {
    open fun defineMetaData(): Map<String, String>? = null
    open fun defineMetaDataList(): Map<String, List<String>>? = null
}
