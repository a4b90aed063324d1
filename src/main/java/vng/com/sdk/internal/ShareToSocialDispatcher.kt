/*
 * Connects a suspend caller to ShareToSocialLauncher, which registers the listener and starts the
 * share activity.
 */
package vng.com.sdk.internal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vng.com.sdk.core.data.models.ShareType
import vng.com.sdk.core.interfaces.SocialListener

internal class ShareToSocialDispatcher(
    private val type: ShareType,
    private val appComponent: AppComponent,
    private val listener: SocialListener<Any>
) {

    suspend fun dispatch() {
        /** Dựng ShareType rồi mở màn chia sẻ trên main thread. */
        val builtType = type.build()
        // withContext suspends dispatch until launch returns. Launch runs on Dispatchers.Main,
        // while build() runs on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            ShareToSocialLauncher(appComponent, listener, builtType)
                .launch()
        }
    }
}
