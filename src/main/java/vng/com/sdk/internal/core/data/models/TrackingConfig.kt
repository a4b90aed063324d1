package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.PassLogData
import vng.com.sdk.internal.core.domain.requests.AcceptPolicyTrackingRequest

/**
 * The stored tracking queue of older versions (file trackingConfig.pb): policy (P13) acceptance
 * requests and PASS logs by category, not yet sent. It is read once to move them into the log
 * database.
 */
data class TrackingConfig(
    @SerializedName("acceptPolicyTrackingRequests")
    val acceptPolicyTrackingRequests: ArrayList<AcceptPolicyTrackingRequest> = arrayListOf(),

    @SerializedName("categoryMap")
    val categoryMap: HashMap<String, ArrayList<PassLogData>> = hashMapOf()
) : DataStoreConfig<TrackingConfig>() {

    override fun getModelClass(): Class<TrackingConfig> = TrackingConfig::class.java
}
