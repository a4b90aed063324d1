package vng.com.sdk.internal

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings

/**
 * Wraps the callback in DebouncedClickListener and replaces any click listener already set on the
 * view.
 */
fun View.setOnSafeClick(onSafeClick: (View) -> Unit) {
    val safeClickListener: View.OnClickListener = DebouncedClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}

/**
 * Does nothing when the fragment has no activity.
 */
fun Fragment.hideKeyboard() {
    activity?.let {
        (it.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
            view?.rootView?.windowToken,
            0
        )
    }
}

/**
 * The child view with [id], as a hand-written view binding looks it up; a missing one throws
 * naming its id, as the generated bindings do.
 */
internal fun <T : View> View.requireChild(id: Int): T =
    ViewBindings.findChildViewById(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
