package vng.com.sdk.internal

import android.os.Bundle

/**
 * Đặt cờ "sendLogOpenApp" lên [Bundle] khi xử lý yêu cầu permission.
 */
internal object SendLogOpenAppBundleInitializer : (Bundle) -> Unit
{

    // A stateless singleton that can be used wherever a (Bundle) -> Unit is expected.
    override fun invoke(bundle: Bundle) = putSendLogOpenAppFlag(bundle)

    /** Bật cờ gửi log mở app trên [bundle] đích. */
    fun putSendLogOpenAppFlag(bundle: Bundle) {
        bundle.putBoolean("sendLogOpenApp", true)
    }
}
