/*
 * Log record of a category and a data map, which Gson serializes under those keys and toMap puts
 * into a two-key HashMap.
 */
package vng.com.sdk.internal

import com.google.gson.annotations.SerializedName

data class PassLogData(
    @SerializedName("category")
    val category: String,

    @SerializedName("data")
    val data: HashMap<String, Any>
) {
    fun toMap() : HashMap<String, Any> = hashMapOf(
        "category" to category,
        "data" to data
    )
}
