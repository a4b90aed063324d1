/*
 * Keyed receiver that turns a social login result into a success, failure or cancel callback on an
 * optional listener.
 */
package vng.com.sdk.internal

import android.content.Context
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.interfaces.SocialListener

class SocialLoginHandler(key: String) : KeyedReceiver<ResultHolder<SocialUserInfo>>(key) {

    private var listener: SocialListener<SocialUserInfo>? = null

    fun setListener(listener: SocialListener<SocialUserInfo>?) {
        this.listener = listener
    }

    override fun onHandle(context: Context, data: ResultHolder<SocialUserInfo>) {
        val error = data.label
        val result = data.value
        listener.let {
            // A non-null value means success; otherwise a non-blank label is reported as the
            // failure message, and a missing or blank label as a cancel; with no listener nothing
            // is called.
            result?.also { t -> it?.onSuccess(t) } ?: run {
                error?.takeIf { s -> s.trim().isNotEmpty() }?.let { s ->
                    it?.onFail(s)
                } ?: it?.onCancel()
            }
        }
    }

    fun getListener(): SocialListener<SocialUserInfo>? {
        return listener
    }
}
