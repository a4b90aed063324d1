package vng.com.sdk.internal

import android.content.Context
import vng.com.sdk.core.interfaces.SocialListener

/**
 * Hears the share screen's result under its key: a value is the share's result, a label the
 * error message of a failed or refused share.
 */
class ShareRequest(key: String) : BaseResultHandler<ResultData<Any>>(key) {

    private var listener: SocialListener<Any>? = null

    fun setListener(listener: SocialListener<Any>?) {
        this.listener = listener
    }

    override fun onHandle(context: Context, data: ResultData<Any>) {
        val message = data.label
        if (message != null) {
            listener?.onFail(message)
        } else {
            listener?.onSuccess(data.value)
        }
    }
}
