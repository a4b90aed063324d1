/*
 * Inflates a login-button layout holding an icon and a title, checks that both child views exist,
 * and styles them once at construction from the given AuthMode. A resource id of -1 counts as
 * absent: a missing image or title hides its view, while a missing text colour or background keeps
 * the layout's own. Changes to the button mode are ignored, so the look stays fixed after
 * construction.
 */
package vng.com.sdk.internal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import vng.com.sdk.R
import vng.com.sdk.internal.core.data.models.LoginButtonMode

internal class PlayNowDimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    info: AuthMode,
) : LoginButtonView(context, attrs, defStyleAttr) {

    private lateinit var binding: ViewBindingLayout

    init {
        // The layout is inflated without attaching and then added by hand; its root must be a
        // LinearLayout because the binding casts it.
        val view = LayoutInflater.from(context).inflate(R.layout.sdk_playnow_dim_mode, this, false)
        addView(view)

        // Required child views; a missing one is reported by its resource name
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.imageView)
            )
        val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.lblTitle)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.lblTitle)
            )

        // Set up binding for easy view access
        binding = ViewBindingLayout(
            view as LinearLayout,
            imageView,
            titleView
        )
        // For example, a null style hides the image but leaves the text colour and background
        // unchanged.
        with(info) {
            // Set up the UI with the provided AuthMode
            style?.imageRes
                ?.takeUnless { it == -1 }
                ?.let { imageView.setImageResource(it) }
                ?: run { imageView.visibility = GONE }

            titleRes
                .takeUnless { it == -1 }
                ?.let { titleView.setText(it) }
                ?: run { titleView.visibility = GONE }

            style?.textColorRes
                ?.takeUnless { it == -1 }
                ?.let { titleView.setTextColor(ContextCompat.getColor(context, it)) }
            style?.backgroundRes
                ?.takeUnless { it == -1 }
                ?.let { setBackgroundResource(it) }
        }
    }

    /**
     * Left empty on purpose, so mode updates from the caller have no visible effect here.
     */
    override fun setLoginButtonMode(mode: LoginButtonMode) {}
}
