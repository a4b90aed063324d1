package vng.com.sdk.internal

import android.view.View

// Reveals the root view and runs the post-layout operations
internal class ShowMessageRunnable(private val fragment: InAppMessageFragment) : Runnable {
    /**
     * Posted to the root view, so this runs on the UI thread.
     */
    override fun run() {
        fragment.binding.root.visibility = View.VISIBLE
        fragment.performPostLayoutOperations()
    }
}
