/*
 * Delivers one login result to whichever of four optional listeners are set. A non-null value
 * counts as success and every listener that is set gets its success callback. A null value counts
 * as failure: the login listener gets an Error built from the label, and the other listeners are
 * closed.
 */
package vng.com.sdk.internal

import android.content.Context
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.interfaces.BindAccountListener
import vng.com.sdk.core.interfaces.LoginListener
import vng.com.sdk.core.interfaces.ManageAccountListener
import vng.com.sdk.core.interfaces.SwitchAccountListener
import vng.com.sdk.internal.core.data.models.LoginMode
import vng.com.sdk.internal.core.data.models.QuickLoginMode

class LoginResultHandler(key: String) : KeyedReceiver<ResultHolder<UserInfo>>(key) {
    var loginListener: LoginListener? = null
    var manageAccountListener: ManageAccountListener? = null
    var bindAccountListener: BindAccountListener? = null
    var switchAccountListener: SwitchAccountListener? = null

    override fun onHandle(context: Context, data: ResultHolder<UserInfo>) {
        if (data.value != null) {
            loginListener?.onSuccess(data.value)
            manageAccountListener?.apply {
                // The manage-account callback depends on the quick-login mode in the "login_mode"
                // param. A missing param, or a mode that is not QuickLogin, ends in onClose even
                // on success.
                when ((data.params?.get("login_mode") as? LoginMode.QuickLogin)?.quickLoginMode) {
                    QuickLoginMode.BindAccount -> onBoundAccountSuccess(data.value)
                    QuickLoginMode.SwitchAccount -> onSwitchAccountSuccess(data.value)
                    else -> onClose()
                }
            }
            // The bind and switch listeners get their success callbacks no matter which login mode
            // was used.
            bindAccountListener?.onBoundAccountSuccess(data.value)
            switchAccountListener?.onSwitchAccountSuccess(data.value)
        } else {
            loginListener?.onFail(Error(data.label))
            manageAccountListener?.onClose()
            bindAccountListener?.onClose()
            switchAccountListener?.onClose()
        }
    }

}
