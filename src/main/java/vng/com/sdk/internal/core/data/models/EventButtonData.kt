package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/**
 * Result of "EventButton.show" for the game and user: whether the event buttons show ("true" when
 * they do) and the buttons the server set.
 */
class EventButtonData(
    val show: String? = null,
    val data: List<Item>? = null
) : ModelInfoImpl() {

    /** One event button: whether it shows, its time stamp, the page it opens, its order and images. */
    class Item(
        @SerializedName("show") val show: String? = null,
        @SerializedName("timestamp") val timestamp: String? = null,
        @SerializedName("link") val link: String? = null,
        @SerializedName("index") val index: String? = null,
        @SerializedName("image") val image: String? = null,
        @SerializedName("image_reddot") val imageReddot: String? = null
    )
}
