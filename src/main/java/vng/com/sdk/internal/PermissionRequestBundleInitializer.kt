package vng.com.sdk.internal

import android.os.Bundle

/**
 * Gắn extras xin quyền của game lên [Bundle] khi xử lý yêu cầu permission.
 */
internal class PermissionRequestBundleInitializer(
    private val askOneTime: Boolean
) : (Bundle) -> Unit
{

    // Lets this class be passed wherever a (Bundle) -> Unit initializer is expected.
    override fun invoke(bundle: Bundle) = applyPermissionRequestExtras(bundle)

    /** Đánh dấu yêu cầu permission của game và chế độ ask-one-time. */
    fun applyPermissionRequestExtras(bundle: Bundle) {
        bundle.putSerializable("check_game_request_permission", true)
        // This key carries the askOneTime value given to the constructor.
        bundle.putSerializable("is_game_request_ask_one_time_permission", askOneTime)
    }
}
