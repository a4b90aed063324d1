/*
 * Maps the boot configuration body into a BootInfo. Each config section is a nullable field parsed
 * under its JSON name, and getData copies the sections into BootInfo, turning the in-app-message
 * and app-inbox sections into two boolean flags. Success is reported without looking at
 * returnCode.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.AppInboxBootInfo
import vng.com.sdk.internal.core.data.models.Appsflyer
import vng.com.sdk.internal.core.data.models.Bann
import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.data.models.InAppMessageBootInfo
import vng.com.sdk.internal.core.data.models.LocalPush
import vng.com.sdk.internal.core.data.models.LoginChannel
import vng.com.sdk.internal.core.data.models.Notify
import vng.com.sdk.internal.core.data.models.Policy13
import vng.com.sdk.internal.core.data.models.Translate

/**
 * As a data class, its generated equals, hashCode, toString and copy cover only these constructor
 * properties, not the inherited returnCode, message and httpCode.
 */
data class BootInfoResponse(
    /**
     * Bann config
     */
    @SerializedName(value = "bann")
    var bann: Bann? = null,

    /**
     * Notify config
     */
    @SerializedName(value = "notify")
    var notify: Notify? = null,

    /**
     * Local push config
     */
    @SerializedName(value = "local_push")
    var localPush: LocalPush? = null,

    /**
     * Channel Config
     */
    @SerializedName(value = "login_channel")
    var loginChannel: LoginChannel? = null,

    /**
     * Appsflyer Config
     */
    @SerializedName(value = "appsflyer")
    var appsflyer: Appsflyer? = null,

    /**
     * Translate Config
     */
    @SerializedName(value = "translate")
    var translate: Translate? = null,

    /**
     * Policy13 Config
     */
    @SerializedName(value = "vn_policy_13")
    var policy13: Policy13? = null,

    /**
     * Secure Account
     */
    @SerializedName(value = "secure_account_status")
    var secureAccountStatus: Int = 0,

    /**
     * In App Message
     */
    @SerializedName(value = "in_app_message")
    var inAppMessageBootInfo: InAppMessageBootInfo? = null,

    /**
     * App inbox
     */
    @SerializedName(value = "app_inbox")
    var appInboxBootInfo: AppInboxBootInfo? = null
) : BaseResponse<BootInfo>() {

    /**
     * Null sections pass through unchanged. enableInitUnity comes from inAppMessageBootInfo and
     * hideFBButton from appInboxBootInfo; each is false when its section is absent.
     */
    override fun getData(): BootInfo {
        // Only isEnabled() is read from the in-app-message and app-inbox sections, so nothing else
        // in those objects reaches BootInfo.
        return BootInfo(
            bann = bann,
            notify = notify,
            localPush = localPush,
            loginChannel = loginChannel,
            appsflyer = appsflyer,
            translate = translate,
            policy13 = policy13,
            secureAccountStatus = secureAccountStatus,
            enableInitUnity = inAppMessageBootInfo?.isEnabled() ?: false,
            hideFBButton = appInboxBootInfo?.isEnabled() ?: false
        )

    }

    /**
     * Overrides the base returnCode > 0 check, so a body that leaves returnCode at its default of
     * -1000 still counts as successful.
     */
    override fun isSuccessful(): Boolean = true
}
