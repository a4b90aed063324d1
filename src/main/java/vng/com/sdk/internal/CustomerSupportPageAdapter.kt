/*
 * Adapts a CustomerSupportListener to ShowPageListener by passing completion and errors straight
 * through, unchanged.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.interfaces.CustomerSupportListener
import vng.com.sdk.core.interfaces.ShowPageListener

class CustomerSupportPageAdapter(
    private val listener: CustomerSupportListener
) : ShowPageListener {

    override fun onComplete() = listener.onComplete()

    override fun onError(error: Error) = listener.onError(error)
}
