/*
 * Turns a result's list value and label into at most one SocialListener callback. A non-empty list
 * gives success, a non-blank label gives failure, and anything else gives cancel.
 */
package vng.com.sdk.internal

import android.content.Context
import vng.com.sdk.core.interfaces.SocialListener

internal class SocialResultHandler(key: String) : BaseResultHandler<ResultData<*>>(key) {

    var listener: SocialListener<List<String>>? = null

    override fun onHandle(context: Context, data: ResultData<*>) {
        val message = data.label
        val value = data.value as List<String>?

        var isSocialListenerCalled = false

        listener?.let { currentListener ->
            if (value?.isNotEmpty() == true) {
                currentListener.onSuccess(value)
                isSocialListenerCalled = true
                return@let
            }

            if (message?.trim()?.isNotEmpty() == true) {
                currentListener.onFail(message)
                isSocialListenerCalled = true
                return@let
            }
        }

        // A label such as "   " trims to empty, so it also ends here in onCancel.
        if (!isSocialListenerCalled) {
            listener?.onCancel()
        }
    }
}
