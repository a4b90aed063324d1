package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import vng.com.sdk.internal.AnalyticsConstants
import vng.com.sdk.internal.FieldOnly
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * Base of the SDK's models and stored configs. [source] tells where a result came from (the
 * network sets SERVER, a cached reply SERVER_CACHE); it is not part of the JSON. Models that are
 * parceled write their own fields; the base writes none.
 */
abstract class ModelInfoImpl : Parcelable {

    @field:FieldOnly
    @Transient
    var source: AnalyticsConstants.DataSourceType? = null

    fun toJsonPretty(): String = GsonUtils.toJsonPretty(this)

    fun toJson(): String = GsonUtils.toJson(this)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
