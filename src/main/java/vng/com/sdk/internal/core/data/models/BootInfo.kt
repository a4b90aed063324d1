package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.AnalyticsConstants

/**
 * The game's boot config from "Bootstrap.show" (BootInfoResponse), kept in GameConfig between
 * starts. secureAccountStatus 1 turns on the secure account (ACN) flow; enableInitUnity carries
 * the in-app message switch of the reply and hideFBButton its app inbox switch.
 */
data class BootInfo(
    @SerializedName("bann") val bann: Bann? = null,
    @SerializedName("notify") val notify: Notify? = null,
    @SerializedName("local_push") val localPush: LocalPush? = null,
    @SerializedName("login_channel") val loginChannel: LoginChannel? = null,
    @SerializedName("appsflyer") val appsflyer: Appsflyer? = null,
    @SerializedName("translate") val translate: Translate? = null,
    @SerializedName("vn_policy_13") val policy13: Policy13? = null,
    @SerializedName("secure_account_status") val secureAccountStatus: Int = 0,
    @SerializedName("enableInitUnity") val enableInitUnity: Boolean = false,
    @SerializedName("hideFBButton") val hideFBButton: Boolean = false
) : ModelInfoImpl() {

    /** True for boot info just received from the server, false for the stored copy. */
    fun isFromNetwork(): Boolean = source == AnalyticsConstants.DataSourceType.SERVER

    /** Marks the boot info as received from the server (true) or read from the local store. */
    fun setRemote(remote: Boolean) {
        source = if (remote) AnalyticsConstants.DataSourceType.SERVER else AnalyticsConstants.DataSourceType.LOCAL
    }
}
