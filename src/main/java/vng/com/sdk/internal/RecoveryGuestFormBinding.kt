package vng.com.sdk.internal

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import vng.com.sdk.R
import vng.com.sdk.internal.core.ui.widgets.SDKEditText

/**
 * View binding of layout sdk_recovery_guest_form: the guest account's email and password, Agree,
 * Back and the forgotten-password link.
 */
internal class RecoveryGuestFormBinding(
    private val rootView: LinearLayout,
    val btnAgree: Button,
    val btnBack: RelativeLayout,
    val lblForgot: TextView,
    val txtEmail: SDKEditText,
    val txtPassword: SDKEditText
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Inflates the layout with no parent; a missing view throws naming it. */
        fun inflate(inflater: LayoutInflater): RecoveryGuestFormBinding {
            val root = inflater.inflate(R.layout.sdk_recovery_guest_form, null, false)
            return RecoveryGuestFormBinding(
                root as LinearLayout,
                root.requireChild(R.id.btnAgree),
                root.requireChild(R.id.btnBack),
                root.requireChild(R.id.lblForgot),
                root.requireChild(R.id.txtEmail),
                root.requireChild(R.id.txtPassword)
            )
        }
    }
}
