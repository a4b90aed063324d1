/*
 * Generic SDK dialog whose content text view, button row and title label are handed to the base
 * class through the getSdk overrides. inflateBinding checks the two required child views and
 * throws with the resource name of the first one missing. setMode also switches the background
 * frame between the account dialog style and the plain dialog style.
 */
package vng.com.sdk.internal

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import vng.com.sdk.R
import vng.com.sdk.internal.core.ui.views.AccountScreenType
import vng.com.sdk.internal.core.ui.views.SDKLayoutBackground

/** PermissionRequestHandler and the Dagger component know this dialog as ViewBase. */
internal typealias ViewBase = SdkDialog

internal class SdkDialog : DialogOptions<SdkDialogBinding, DialogViewModel>() {

    override fun getSdkDialogTv() = binding.contentView

    override fun getSdkLlt() = binding.lltButtons

    override fun getSdkTvTitle() = binding.sdkLayoutBackground.binding.lblTitle

    override fun getInjectorClass() = DialogViewModel::class.java

    override fun injectDialog(injectionComponent: InjectionComponent) {
        injectionComponent.inject(this)
    }

    override fun inflateBinding(inflater: LayoutInflater): SdkDialogBinding {
        val view = inflater.inflate(R.layout.sdk_dialog, null, false)
        // id tracks the view being checked, so the thrown message names the one that was not
        // found.
        var id = R.id.contentView
        val contentView = ViewBindings.findChildViewById<TextView>(view, id)
        if (contentView != null) {
            id = R.id.lltButtons
            val lltButtons = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (lltButtons != null) {
                val background = view as SDKLayoutBackground
                return SdkDialogBinding(background, contentView, lltButtons, background)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setMode(mode: AccountType) {
        super.setMode(mode)

        // The background is restyled only when isAccountMode is true. Otherwise only the base
        // setMode takes effect.
        if (isAccountMode) {
            when (mode) {
                AccountType.ACCOUNT -> binding.sdkLayoutBackground.setMode(AccountScreenType.DIALOG_ACCOUNT)
                AccountType.NORMAL -> binding.sdkLayoutBackground.setMode(AccountScreenType.DIALOG)
            }
        }
    }
}
