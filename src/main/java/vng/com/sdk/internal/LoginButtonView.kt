/*
 * Gives login button views a LinearLayout base with the usual view constructors and requires each
 * subclass to update itself for a given LoginButtonMode.
 */
package vng.com.sdk.internal

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import vng.com.sdk.internal.core.data.models.LoginButtonMode

abstract class LoginButtonView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    abstract fun setLoginButtonMode(mode: LoginButtonMode)
}
