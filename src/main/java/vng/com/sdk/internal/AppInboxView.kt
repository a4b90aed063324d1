/*
 * Hosts the app inbox floating button. Each constructor inflates the layout under the SDK theme
 * and then styles the button, so the binding is ready before any other member runs. setupFab and
 * setRead both turn a drawable into a square bitmap sized by the sdk_vng_app_inbox dimension, give
 * it to the button with the child layout, and schedule auto-hide. If building the bitmap throws,
 * the button is hidden instead. Position, window attachment and the position listener are all
 * forwarded to the button.
 */
package vng.com.sdk.internal

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import vng.com.sdk.R

class AppInboxView : CoordinatorLayout {
    private val binding: AppInboxViewBinding

    fun getBinding() = binding

    constructor(context: Context) : super(context) {
        // Wrapping the context applies the SDK theme to the inflated views, whatever theme the
        // host context carries.
        val wrapper = ContextThemeWrapper(context, R.style.Theme_VGSDK)
        binding = AppInboxViewBinding.inflate(LayoutInflater.from(wrapper), this)
        setupFab()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val wrapper = ContextThemeWrapper(context, R.style.Theme_VGSDK)
        binding = AppInboxViewBinding.inflate(LayoutInflater.from(wrapper), this)
        setupFab()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val wrapper = ContextThemeWrapper(context, R.style.Theme_VGSDK)
        binding = AppInboxViewBinding.inflate(LayoutInflater.from(wrapper), this)
        setupFab()
    }

    /**
     * The setter passes the listener to the button before storing it, so reading the property
     * returns what the button was last given.
     */
    var positionChangedListener: DimensionListener? = null
        set(value) {
            binding.fab.positionChangedListener = value
            field = value
        }

    private fun setupFab() {
        // getDimension returns pixels as a float, and toInt truncates it, so 48.6 becomes 48.
        val sizePx = context.resources.getDimension(R.dimen.sdk_vng_app_inbox).toInt()
        runCatching {
            // If getDrawable returns null, the result is null. onSuccess then skips styling, so
            // the button is neither updated nor hidden.
            ContextCompat.getDrawable(context, R.drawable.sdk_app_inbox)?.let { drawable ->
                drawable.toBitmap(sizePx, sizePx)
            }
        }.onSuccess { bitmap ->
            bitmap?.let {
                binding.fab.apply {
                    setCustomSize(sizePx)
                    setImageBitmap(it)
                    setChildView(binding.lltChild)
                    scheduleAutoHide(interact = false)
                }
            }
        }.onFailure {
            // Any exception thrown while loading or rasterising the drawable hides the button.
            binding.fab.hide()
        }
    }

    fun setRead(isRead: Boolean) {
        val size = context.resources.getDimension(R.dimen.sdk_vng_app_inbox).toInt()
        runCatching {
            // The read state shows the plain icon and the unread state shows the unread variant.
            // Both are drawn at the same size.
            val drawableId = if (isRead) R.drawable.sdk_app_inbox else R.drawable.sdk_app_inbox_unread
            ContextCompat.getDrawable(context, drawableId)?.let { drawable ->
                drawable.toBitmap(size, size)
            }
        }.onSuccess { bitmap ->
            bitmap?.let {
                binding.fab.apply {
                    setCustomSize(size)
                    setImageBitmap(it)
                    setChildView(binding.lltChild)
                    scheduleAutoHide(false, 0L)
                }
            }
        }.onFailure {
            binding.fab.hide()
        }
    }

    fun setPosition(x:Float, y:Float) {
        binding.fab.moveToPosition(x, y)
        // Moving the button also makes this whole view visible.
        visibility = View.VISIBLE
    }

    fun attachToWindow(wm: WindowManager, lp: WindowManager.LayoutParams) {
        binding.fab.attachToWindow(wm, lp, binding.root)
    }
}
