package vng.com.sdk.internal.core.data.models

import android.content.Context
import android.util.AttributeSet
import vng.com.sdk.internal.DefaultLoginButtonView
import vng.com.sdk.internal.LoginButtonView
import vng.com.sdk.internal.LoginType
import vng.com.sdk.internal.PlayNowDimView

/**
 * How a login button is drawn, from how many buttons share its row: LONG alone, SHORT two in a
 * row (SHORT_WITHOUT_TEXT for Apple), DIM the lone guest button of the last row.
 */
enum class LoginButtonMode {
    LONG,
    SHORT,
    SHORT_WITHOUT_TEXT,
    DIM;

    companion object {
        /**
         * The button of [loginType] drawn in [mode]: the dimmed play-now view for DIM, the login
         * button view otherwise (no mode draws it LONG).
         */
        fun createButton(
            mode: LoginButtonMode?,
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int,
            loginType: LoginType
        ): LoginButtonView = when (mode) {
            DIM -> PlayNowDimView(context, attrs, defStyleAttr, loginType)
            else -> DefaultLoginButtonView(context, attrs, defStyleAttr, loginType)
                .apply { setLoginButtonMode(mode ?: LONG) }
        }
    }
}
