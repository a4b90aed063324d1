/*
 * Routes a boolean result to the attached listener: true calls onComplete, while false or null
 * calls onPending, and nothing happens when no listener is set.
 */
package vng.com.sdk.internal

import android.content.Context
import vng.com.sdk.core.interfaces.InAppMessageListener

class InAppMessageResultHandler(key: String) : BaseResultHandler<ResultData<Boolean>>(key) {

    var listener: InAppMessageListener? = null

    override fun onHandle(context: Context, data: ResultData<Boolean>) {
        if (data.value == true) {
            listener?.onComplete()
        } else {
            listener?.onPending()
        }
    }
}
