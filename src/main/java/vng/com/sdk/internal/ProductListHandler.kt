/*
 * Keyed receiver that forwards product list results to an optional ProductListListener.
 */
package vng.com.sdk.internal

import android.content.Context
import vng.com.sdk.core.interfaces.ProductListListener

internal class ProductListHandler(key: String) : KeyedReceiver<ResultHolder<out Any>>(key) {

    private var listener: ProductListListener? = null

    fun setListener(listener: ProductListListener?) {
        this.listener = listener
    }

    override fun onHandle(context: Context, data: ResultHolder<out Any>) {
        listener?.let {
            // A null value is passed on as an empty list; with no listener set the result is
            // dropped.
            val result = data.value as List<*>? ?: emptyList<Any>()

            it.onFinished(result)
        }
    }

    fun getListener(): ProductListListener? =
        listener
}
