package vng.com.sdk.internal

import android.view.View

/**
 * Callbacks of SDKLayoutBackground's frame buttons. Set it through setOnClickListener: a click on
 * the frame itself goes to onViewClick, each button to its own callback. Every callback does
 * nothing unless overridden.
 */
abstract class LayoutListener : View.OnClickListener {
    override fun onClick(view: View) {
        onViewClick(view)
    }

    open fun onViewClick(view: View) {
    }

    open fun onHelpClick(view: View) {
    }

    open fun onSupportClick(view: View) {
    }

    open fun onOtherLoginClick(view: View) {
    }

    open fun onCloseClick(view: View) {
    }

    open fun onBackLoginClick(view: View) {
    }

    open fun onCancelClick(view: View) {
    }

    open fun onContinueClick(view: View) {
    }

    /** The language picked, when it needs no restart of the activity. */
    open fun onLanguageClick(view: View, language: String) {
    }
}
