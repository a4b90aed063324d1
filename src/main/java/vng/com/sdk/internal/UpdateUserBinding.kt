package vng.com.sdk.internal

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import vng.com.sdk.R

/**
 * View binding of layout sdk_fragment_update_user: the list that holds one sdk_update_info_cell per
 * field, and OK.
 */
internal class UpdateUserBinding(
    private val rootView: LinearLayout,
    val lltContent: LinearLayout,
    val btnOK: Button
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Inflates the layout with no parent; a missing view throws naming it. */
        fun inflate(inflater: LayoutInflater): UpdateUserBinding {
            val root = inflater.inflate(R.layout.sdk_fragment_update_user, null, false)
            return UpdateUserBinding(root as LinearLayout, root.requireChild(R.id.lltContent), root.requireChild(R.id.btnOK))
        }
    }
}
