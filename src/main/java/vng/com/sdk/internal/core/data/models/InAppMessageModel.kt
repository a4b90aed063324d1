/*
 * Describes one in-app message: its ids, target user, role and server, display LinkType, priority,
 * inbox data, payload and three time strings, with Gson key names and Parcelable support. The
 * Parcel constructor and writeToParcel share one fixed field order, and the nested InboxModel and
 * InAppMessagePayload sit behind 0/1 presence flags. toMap turns the model into a map through a
 * JSON round trip.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import vng.com.sdk.internal.LinkType
import vng.com.sdk.internal.core.helper.gson.GsonUtils
import vng.com.sdk.internal.currentTimestampSeconds

/**
 * When a caller omits the three time fields, each defaults to currentTimestampSeconds() at
 * construction time. They are var, so they can be reassigned later.
 */
data class InAppMessageModel(
    @SerializedName(value = "campaignId")
    val campaignId: String,
    @SerializedName(value = "msgId")
    val msgId: String,
    @SerializedName(value = "gameId")
    val gameId: String,
    @SerializedName(value = "userId")
    val userId: String?,
    @SerializedName(value = "roleId")
    val roleId: String?,
    @SerializedName(value = "serverId")
    val serverId: String?,
    @SerializedName(value = "type")
    val type: LinkType = LinkType.H5_FULL_SCREEN,
    @SerializedName(value = "priority")
    val priority: Int = 0,
    @SerializedName(value = "isInbox")
    val isInbox: Boolean = false,
    @SerializedName(value = "inbox")
    val inbox: InboxModel? = null,
    @SerializedName(value = "payload")
    val payload: InAppMessagePayload?,
    @SerializedName(value = "timestamp")
    var timestamp: String = currentTimestampSeconds(),
    @SerializedName(value = "createdAt")
    var createdAt: String = currentTimestampSeconds(),
    @SerializedName(value = "expiresAt")
    var expiresAt: String = currentTimestampSeconds()
) : ModelInfoImpl() {

    /**
     * Reached only through CREATOR. Every argument is passed explicitly, so no defaults apply.
     * enumValueOf throws IllegalArgumentException if the stored name matches no LinkType constant.
     */
    private constructor(parcel: Parcel) : this(
        campaignId = parcel.readString()!!,
        msgId = parcel.readString()!!,
        gameId = parcel.readString()!!,
        userId = parcel.readString(),
        roleId = parcel.readString(),
        serverId = parcel.readString(),
        type = enumValueOf(parcel.readString()!!),
        priority = parcel.readInt(),
        isInbox = parcel.readInt() != 0,
        inbox = if (parcel.readInt() != 0) InboxModel.createFromParcel(parcel) else null,
        payload = if (parcel.readInt() != 0) InAppMessagePayload.createFromParcel(parcel) else null,
        timestamp = parcel.readString()!!,
        createdAt = parcel.readString()!!,
        expiresAt = parcel.readString()!!
    )

    /**
     * Any type other than these two yields false.
     */
    val isFullScreen: Boolean
        get() = this.type == LinkType.NATIVE_FULL_MODAL || this.type == LinkType.H5_FULL_SCREEN

    val messageType: LinkType get() = type

    val inboxData: InboxModel? get() = inbox

    val payloadData: InAppMessagePayload? get() = payload

    /**
     * Serializes this model to JSON and parses it back as a HashMap, so the keys follow the JSON
     * form of the fields. A null parse result becomes an empty map.
     */
    fun toMap(): HashMap<String, Any> {
        val json = GsonUtils.toJson(this)
        val type = object : TypeToken<HashMap<String, Any>?>() {}.type
        return GsonUtils.fromJson(json, type) ?: hashMapOf()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(campaignId)
        dest.writeString(msgId)
        dest.writeString(gameId)
        dest.writeString(userId)
        dest.writeString(roleId)
        dest.writeString(serverId)
        dest.writeString(type.name)
        dest.writeInt(priority)
        // isInbox is stored as the int 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (isInbox) 1 else 0)
        // A 0 flag means null. A 1 flag is followed by the nested object's own fields, which the
        // constructor reads with InboxModel.createFromParcel.
        if (inbox == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            inbox.writeToParcel(dest, flags)
        }
        if (payload == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            payload.writeToParcel(dest, flags)
        }
        dest.writeString(timestamp)
        dest.writeString(createdAt)
        dest.writeString(expiresAt)
    }

    companion object CREATOR : Parcelable.Creator<InAppMessageModel> {
        override fun createFromParcel(parcel: Parcel): InAppMessageModel {
            return InAppMessageModel(parcel)
        }

        override fun newArray(size: Int): Array<InAppMessageModel?> {
            return arrayOfNulls(size)
        }
    }
}
