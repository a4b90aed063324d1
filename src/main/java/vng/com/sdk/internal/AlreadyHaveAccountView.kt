/*
 * Inflates a fixed layout into a LoginButtonView and styles it once from the given LoginType. The
 * title text, text color and background are each applied only when their resource id is not -1. A
 * missing title hides the text together with both lines. The view is disabled and
 * setLoginButtonMode does nothing, so the styling set here stays as built.
 */
package vng.com.sdk.internal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import vng.com.sdk.R
import vng.com.sdk.internal.core.data.models.LoginButtonMode

class AlreadyHaveAccountView : LoginButtonView {
    val loginType: LoginType
    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, loginType: LoginType
    ) : super(context, attrs, defStyleAttr) {

        this.loginType=loginType
        val inflated = LayoutInflater.from(context)
            .inflate(R.layout.sdk_login_already_have_an_account_view, this, false)
        addView(inflated)

        // Each lookup throws a NullPointerException naming the resource if the inflated layout
        // lacks that child.
        val tvName = ViewBindings.findChildViewById<TextView>(inflated, R.id.tvName) ?: throw inflated.missingView(R.id.tvName)
        val vLine1 = ViewBindings.findChildViewById<View>(inflated, R.id.vLine1) ?: throw inflated.missingView(R.id.vLine1)
        val vLine2 = ViewBindings.findChildViewById<View>(inflated, R.id.vLine2) ?: throw inflated.missingView(R.id.vLine2)

        // The cast requires the layout's root to be a RelativeLayout.
        this.binding=RelativeLayoutViewBinding(inflated as RelativeLayout, tvName, vLine1, vLine2)

        if(loginType.titleRes!=-1) {
            tvName.setText(loginType.titleRes)

        } else {
            tvName.visibility= View.GONE
            vLine1.visibility=View.GONE
            vLine2.visibility=View.GONE
        }
        if(loginType.buttonMode.textColorRes!=-1) {
            tvName.setTextColor(ContextCompat.getColor(context, loginType.buttonMode.textColorRes))
        }
        if(loginType.buttonMode.backgroundRes!=-1) {
            setBackgroundResource(loginType.buttonMode.backgroundRes)
        }
        isEnabled=false
    }

    /**
     * Its initializer runs before the constructor body, so the binding assigned in the body is
     * kept.
     */
    private var binding: RelativeLayoutViewBinding?=null


    /**
     * Left empty so a mode passed in by callers cannot override the LoginType styling.
     */
    override fun setLoginButtonMode(mode: LoginButtonMode) {
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        loginType: LoginType
    ) : this(context, attrs, 0, loginType)

    constructor(context: Context, loginType: LoginType) : this(context, null, loginType)


    private fun View.missingView(id: Int): Throwable {
        val name: String = resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $name")
    }


}
