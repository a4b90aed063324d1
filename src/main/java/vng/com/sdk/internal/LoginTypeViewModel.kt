package vng.com.sdk.internal

import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.ItemData

internal class LoginTypeViewModel @Inject constructor() : BaseViewModel2() {
    // For login type list
    var listLoginType2: ArrayList<List<ItemData>> = arrayListOf()

    /** The rows of login buttons to show, one inner list per row. */
    val loginTypes: List<List<ItemData>> get() = listLoginType2

    /**
     * A missing "login_type_list" entry resets the list to empty and does not keep the previous
     * contents.
     */
    override fun restoreState(savedStateHandle: SavedStateHandle) {
        super.restoreState(savedStateHandle)
        val listLoginType =
            savedStateHandle.get<ArrayList<List<ItemData>>>("login_type_list")
        listLoginType2 = listLoginType ?: arrayListOf()
    }
}
