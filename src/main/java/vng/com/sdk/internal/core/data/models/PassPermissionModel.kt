package vng.com.sdk.internal.core.data.models

/**
 * A permission the SDK may ask for, on the Android versions from minSdk to maxSdk (-1: no
 * bound), and whether it is asked at all.
 */
class PassPermissionModel(
    val name: String,
    val minSdk: Int = -1,
    val maxSdk: Int = -1,
    val isEnabled: Boolean = true
) {
    /** A permission is required when it is asked at all. */
    fun isRequired(): Boolean = isEnabled
}
