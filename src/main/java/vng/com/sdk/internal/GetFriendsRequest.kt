package vng.com.sdk.internal

import android.content.Context
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.interfaces.SocialListener

/**
 * Result receiver that forwards a list of social users, an error
 * or a cancellation to its [SocialListener].
 */
internal class GetFriendsRequest(key: String) : KeyedReceiver<ResultHolder<*>>(key) {
    var listener: SocialListener<List<SocialUserInfo>>? = null

    override fun onHandle(context: Context, data: ResultHolder<*>) {
        val error = data.label
        val list = data.value as List<SocialUserInfo>?

        when {
            // A list wins even over an error label, and a null or blank label means cancel. With
            // no listener set, nothing happens.
            list != null -> listener?.onSuccess(list)
            error?.isNotBlank() == true -> listener?.onFail(error)
            else -> listener?.onCancel()
        }
    }
}
