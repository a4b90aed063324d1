package vng.com.sdk.internal

import android.view.View

// Reveals the root view and runs the post-layout operations after a configuration change
internal class ShowMessageAfterConfigRunnable(private val fragment: InAppMessageFragment) : Runnable {
    /**
     * Same steps as ShowMessageRunnable, used on the configuration-change path.
     */
    override fun run() {
        fragment.binding.root.visibility = View.VISIBLE
        fragment.performPostLayoutOperations()
    }
}
