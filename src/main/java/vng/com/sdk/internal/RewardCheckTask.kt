/*
 * Handles a keyed Boolean result for reward checks: a non-blank label goes to onError, otherwise
 * the value goes to onSuccess, with null read as false. Without a listener, nothing happens.
 */
package vng.com.sdk.internal

import android.content.Context
import vng.com.sdk.core.interfaces.CheckHasRewardListener

class RewardCheckTask(key: String) : KeyedReceiver<ResultHolder<Boolean>>(key) {

    internal var rewardListener: CheckHasRewardListener? = null

    override fun onHandle(context: Context, data: ResultHolder<Boolean>) {
        val label = data.label
        val result = data.value ?: false

        when {
            !label.isNullOrBlank() && rewardListener != null -> rewardListener?.onError(label)
            rewardListener != null -> rewardListener?.onSuccess(result)
        }
    }


}
