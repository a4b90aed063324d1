package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/**
 * The user's extra profile sent by UpdateExtInfo: name, phone, email, date of birth and date of
 * issue (seconds), place of issue, id number and address.
 */
class ExtInfo(
    @SerializedName("name") var name: String? = null,
    @SerializedName("phone") var phone: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("dob") var dob: Long? = null,
    @SerializedName("doi") var doi: Long? = null,
    @SerializedName("poi") var poi: String? = null,
    @SerializedName("id") var id: String? = null,
    @SerializedName("address") var address: String? = null
)
