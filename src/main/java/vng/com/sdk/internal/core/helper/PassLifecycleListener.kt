/*
 * Gives subclasses one lifecycle observer that logs each lifecycle event with the subclass name
 * and calling method, then forwards it to a matching overridable hook. The observer has no effect
 * until it is added to a Lifecycle.
 */
package vng.com.sdk.internal.core.helper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class PassLifecycleListener {
    // Logs the listener class, the calling method and the lifecycle event name.
    private fun log(params: String) =
        SdkLogger.info(
            SdkLogger.LogCategory.debug,
            "\$${this::class.simpleName}" +
                    "\n\t${Throwable().stackTrace[1].methodName}" +
                    "\n\tparams: $params"
        )

    /**
     * Each callback logs first and then calls its hook, so the log line appears even when the hook
     * does nothing.
     */
    val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            log("onCreate")
            onCreate2()
        }

        override fun onStart(owner: LifecycleOwner) {
            log("onStart")
            onStart2()
        }

        override fun onResume(owner: LifecycleOwner) {
            log("onResume")
            onResume2()
        }

        override fun onPause(owner: LifecycleOwner) {
            log("onPause")
            onPause2()
        }

        override fun onStop(owner: LifecycleOwner) {
            log("onStop")
            onStop2()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            log("onDestroy")
            onDestroy2()
        }
    }

    /**
     * Each hook defaults to a no-op, so subclasses override only the events they handle.
     */
    open fun onCreate2() {}

    open fun onDestroy2() {}

    open fun onPause2() {}

    open fun onResume2() {}

    open fun onStart2() {}

    open fun onStop2() {}

}
