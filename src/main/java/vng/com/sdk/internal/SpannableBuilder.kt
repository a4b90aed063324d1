/*
 * Builds one `SpannableString` from an ordered list of `StyledText` pieces. The piece given to
 * `create` supplies the base text, and `addSpannable` appends more. `build` first folds every
 * piece that sets `upperCase` into that base. It then finds where each piece occurs in the result
 * and layers appearance, typeface, color, click handling and extra spans over those ranges.
 */
package vng.com.sdk.internal

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import vng.com.sdk.internal.core.helper.CustomTextAppearanceSpan
import vng.com.sdk.internal.core.helper.CustomTypefaceSpan

/** StyledText and TextBuilder name the span click callback without its class. */
typealias ClickCallback = SpannableBuilder.ClickCallback

/**
 * The constructor is private, so builders come from `create`. That always seeds `spans` with one
 * piece, and `build` relies on it when it reads `spans[0]`.
 */
class SpannableBuilder private constructor(context: Context, spannable: StyledText) {
    /**
     * Read only when `build` calls `applySpan`, so reassigning it before `build` changes the
     * context used for text appearance.
     */
    var context: Context = context
    private var spans: MutableList<StyledText> = mutableListOf()

    init {
        this.addSpannable(spannable)
    }

    /**
     * Returns this for chaining. The order of adding sets the order of case changes and span
     * layering.
     */
    fun addSpannable(spannableImpl: StyledText): SpannableBuilder {
        spans.add(spannableImpl)
        return this
    }

    interface ClickCallback {
        fun onClick(text: String?)
    }

    fun build(): SpannableString {
        val firstSpan = spans[0]
        var stringSpan = firstSpan
        for (span in spans) {
            //upperCase = true => UPPERCASE
            //upperCase = false => lower case
            //upperCase = null => no change case
            span.upperCase?.let {
                // Each case change is applied to the running result, so a later piece works on
                // text already changed by earlier ones.
                stringSpan = if (it) {
                    stringSpan.replaceUpperCase(span)
                } else {
                    stringSpan.replaceLowerCase(span)
                }
            }
        }
        val mainSpannable = stringSpan

        // Matching below runs against the case-adjusted text, so ranges fit the final string.
        val result = SpannableString(mainSpannable.text)
        for (item in spans) {
            if (item.clickable) {
                // Clickable matches come back as flat start/end pairs, and the range ends at end +
                // length: pair (4, 10) with length 3 covers 4..13.
                val positions = mainSpannable.findMatches(item)
                if (positions != null && positions.isNotEmpty()) {
                    // positions hold start/end pairs
                    for (i in 0..positions.size - 1 step 2) {
                        val startIdx = positions[i]
                        val endIdx = positions[i + 1]
                        applySpan(result, item, startIdx, endIdx + item.length)
                    }
                }
            } else {
                val i = mainSpannable.findMatches(item)
                // A -1 start or a range past the end is skipped. For example, start 8 with length
                // 3 in 10 characters gives end 11 and is dropped.
                for (startIdx in i) {
                    val endIdx = startIdx + item.length
                    if (startIdx == -1 || endIdx > mainSpannable.length) continue
                    applySpan(result, item, startIdx, endIdx)
                }
            }
        }
        return result
    }

    private fun applySpan(
        result: SpannableString,
        item: StyledText,
        startIdx: Int,
        endIdx: Int
    ) {
        item.lineCount?.let {
            // Each style is set only when its field is non-null.
            result.setSpan(CustomTextAppearanceSpan(context, it), startIdx, endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        item.typeface?.let {
            // INCLUSIVE_EXCLUSIVE lets text inserted at the range start take the typeface, while
            // text inserted at the end does not.
            result.setSpan(CustomTypefaceSpan(it), startIdx, endIdx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        item.color?.let {
            result.setSpan(ForegroundColorSpan(it), startIdx, endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        item.spanStyle?.let { callback ->
            result.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The callback gets the piece's own text, not the matched part of the built
                    // string.
                    callback.onClick(item.text.toString())
                }

                // Skips `super`, so the link underline follows `item.underlined` and the color
                // changes only when `item.color` is set.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = item.underlined
                    item.color?.let { ds.color = it }
                }
            }, startIdx, endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Extra spans cover the same range, each with its own flags.
        item.spans?.forEach { pair ->
            result.setSpan(pair.first, startIdx, endIdx, pair.second)
        }
    }

    companion object {
        @JvmStatic
        fun create(context: Context, parentSpannableEx: StyledText): SpannableBuilder {
            return SpannableBuilder(context, parentSpannableEx)
        }
    }
}
