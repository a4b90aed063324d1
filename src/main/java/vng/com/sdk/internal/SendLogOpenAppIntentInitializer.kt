package vng.com.sdk.internal

import android.content.Intent

/**
 * Đặt cờ "sendLogOpenApp" lên [Intent] khi xử lý yêu cầu permission.
 */
internal object SendLogOpenAppIntentInitializer : (Intent) -> Unit
{

    // Uses the same "sendLogOpenApp" key as the Bundle variant, but writes it as an Intent extra.
    override fun invoke(intent: Intent) = putSendLogOpenAppExtra(intent)

    /** Bật cờ gửi log mở app trên [intent] đích. */
    fun putSendLogOpenAppExtra(intent: Intent) {
        intent.putExtra("sendLogOpenApp", true)
    }
}
