/*
 * Turns any result this keyed receiver handles into a bare onComplete call on the attached
 * listener, when one is set.
 */
package vng.com.sdk.internal

import android.content.Context
import vng.com.sdk.core.interfaces.AppInboxListener

internal class AppInboxCallback(key : String) : KeyedReceiver<ResultHolder<*>>(key){
    var listener: AppInboxListener? = null

    override fun onHandle(context: Context, data: ResultHolder<*>) {
        listener?.onComplete()
    }
}
