package vng.com.sdk.internal.core.ui.widgets

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import vng.com.sdk.R

/**
 * The SDK's text field. Its background follows its state: sdk_background_focused while it has
 * focus, sdk_background_filled while it holds text, sdk_background_default otherwise. A state
 * whose drawable is not set keeps the current background.
 */
class SDKEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var backgroundDefault: Drawable? = null
    private var backgroundFilled: Drawable? = null
    private var backgroundFocused: Drawable? = null

    init {
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.SDKEditText, defStyleAttr, 0)
        backgroundDefault = styledAttrs.getDrawable(R.styleable.SDKEditText_sdk_background_default)
        backgroundFilled = styledAttrs.getDrawable(R.styleable.SDKEditText_sdk_background_filled)
        backgroundFocused = styledAttrs.getDrawable(R.styleable.SDKEditText_sdk_background_focused)
        styledAttrs.recycle()
        updateBackground()
    }

    /** The typed text; callers read it as a plain Editable (an EditText's text once constructed). */
    override fun getText(): Editable = super.getText()!!

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateBackground()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        updateBackground()
    }

    /** Also runs from the super constructor, before the drawables are read; then it does nothing. */
    private fun updateBackground() {
        val drawable = when {
            isFocused -> backgroundFocused
            !super.getText().isNullOrEmpty() -> backgroundFilled
            else -> backgroundDefault
        }
        drawable?.let { background = it }
    }
}
