package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/** The "vn_policy_13" section of boot info: whether users must accept the Decree 13 policy. */
class Policy13(
    @SerializedName("enable") val isEnabled: Boolean = false
)
