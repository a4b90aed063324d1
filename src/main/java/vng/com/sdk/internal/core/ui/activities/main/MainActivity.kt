package vng.com.sdk.internal.core.ui.activities.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import vng.com.sdk.R
import vng.com.sdk.internal.FrameLayoutBinding2
import vng.com.sdk.internal.SdkConstants2

/**
 * The activity that hosts the SDK's screens. Its intent names the fragment to show under
 * "fragment_class_name" and that fragment's arguments under "fragment_arguments" (the keys
 * FragmentArgsViewModel reads); [intentBuilder] makes that intent.
 */
class MainActivity : FragmentActivity() {

    /** The activity's views: rootView is its content frame, which screens tint behind them. */
    val binding: FrameLayoutBinding2 get() = FrameLayoutBinding2(findViewById<FrameLayout>(android.R.id.content))

    /** The SDK's loading view over the screen; made on the first [showLoading] (true). */
    private var loadingView: View? = null

    /** Shows or hides the loading view over the screen's content. */
    fun showLoading(isLoading: Boolean) {
        val content = findViewById<ViewGroup>(android.R.id.content) ?: return
        if (isLoading && loadingView == null) {
            loadingView = layoutInflater.inflate(R.layout.sdk_loading_view, content, false).also { content.addView(it) }
        }
        loadingView?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    class IntentBuilder {
        /** An intent for this activity showing [fragmentClass] with the arguments [init] puts. */
        fun build(context: Context, fragmentClass: Class<out Fragment>, init: (Bundle) -> Unit, flags: IntArray): Intent =
            Intent(context, MainActivity::class.java).apply {
                putExtra(SdkConstants2.FRAGMENT_CLASS_NAME, fragmentClass.name)
                putExtra(SdkConstants2.FRAGMENT_ARGUMENTS, Bundle().also(init))
                flags.forEach { addFlags(it) }
            }
    }

    companion object {
        @JvmField
        val intentBuilder = IntentBuilder()
    }
}
