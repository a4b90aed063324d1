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

/**
 * The login button of one channel (layout sdk_login_button_view): the channel's icon and title on
 * its background, from the login type's display info. SHORT_WITHOUT_TEXT shows the icon alone.
 */
internal class DefaultLoginButtonView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    private val loginType: LoginType,
) : LoginButtonView(context, attrs, defStyleAttr) {

    private val binding: ViewBindingLayout

    private val titleView: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.sdk_login_button_view, this, false)
        addView(view)
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.imageView)
            )
        titleView = ViewBindings.findChildViewById<TextView>(view, R.id.lblTitle)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.lblTitle)
            )
        binding = ViewBindingLayout(view as LinearLayout, imageView, titleView)

        // -1 means not set: the layout's own image, colour and background stay.
        val info = loginType.displayInfo
        info.imageRes.takeUnless { it == -1 }?.let { imageView.setImageResource(it) }
        info.titleRes.takeUnless { it == -1 }?.let { titleView.setText(it) }
        info.textColorRes.takeUnless { it == -1 }
            ?.let { titleView.setTextColor(ContextCompat.getColor(context, it)) }
        info.backgroundRes.takeUnless { it == -1 }?.let { setBackgroundResource(it) }
    }

    /** The title shows unless the mode is SHORT_WITHOUT_TEXT or the type has no title. */
    override fun setLoginButtonMode(mode: LoginButtonMode) {
        titleView.visibility =
            if (mode == LoginButtonMode.SHORT_WITHOUT_TEXT || loginType.titleRes == -1) GONE else VISIBLE
    }
}
