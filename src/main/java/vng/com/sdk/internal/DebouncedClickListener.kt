/*
 * Drops a click when it arrives within intervalMillis of the last accepted click; otherwise
 * records the time and passes the view to the optional listener.
 */
package vng.com.sdk.internal

import android.os.SystemClock
import android.view.View

internal class DebouncedClickListener @JvmOverloads constructor(
    private var intervalMillis: Long = 1_000L,
    private var listener: ((View) -> Unit)? = null
) : View.OnClickListener {
    private var lastClickTime = 0L
    override fun onClick(v: View) {
        // debounce đơn giản
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) return
        // Only accepted clicks move the timestamp, so rapid tapping still fires once per interval
        // instead of being blocked indefinitely.
        lastClickTime = SystemClock.elapsedRealtime()
        listener?.invoke(v)
    }
}
