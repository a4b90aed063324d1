/*
 * Collects styling for one piece of text (color, typeface, underline, click handling, bold, line
 * spacing and raw spans) through chained setters. Each setter returns the same builder, and build
 * hands that builder to StyledText. Outside code can read the properties but change them only
 * through the setters, except spans, which stays publicly writable.
 */
package vng.com.sdk.internal

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat

/** PolicyDialog builds its spans under this name. */
typealias SpanText = TextBuilder

/**
 * The constructor is private, so instances come only from of.
 */
class TextBuilder private constructor(
    val text: CharSequence
) {
    var color: Int? = null
        private set

    var typeface: Typeface? = null
        private set

    var underlined: Boolean = false
        private set

    var clickable: Boolean = false
        private set

    var listener: ClickCallback? = null
        private set

    /**
     * Null means bold was never set, which is different from an explicit false.
     */
    var bold: Boolean? = null
        private set

    var lineSpacing: Int? = null
        private set
    /**
     * Stays null until the first addSpan call. Each entry pairs a span object with its flag.
     */
    var spans: ArrayList<Pair<Any, Int>>? = null

    fun setColor(color: Int): TextBuilder {
        this.color = color
        return this
    }

    fun setColor(context: Context, colorRes: Int): TextBuilder {
        // Resolves the color resource to a color int now, through the given context.
        color = ContextCompat.getColor(context, colorRes)
        return this
    }

    fun setTypeface(tf: Typeface?): TextBuilder {
        typeface = tf
        return this
    }

    /**
     * Add listener cho đoạn text
     * @param listener Called when the view is clicked.
     */
    fun setListener(listener: ClickCallback): TextBuilder {
        this.listener = listener
        return this
    }

    fun setUnderlined(underlined: Boolean): TextBuilder {
        this.underlined = underlined
        return this
    }

    fun setClickable(clickable: Boolean): TextBuilder {
        this.clickable = clickable
        return this
    }

    /**
     * Each call appends a new pair, so adding the same span twice keeps both entries.
     */
    fun addSpan(what: Any, flag: Int): TextBuilder {
        if (spans == null)
            spans = ArrayList()
        spans?.add(Pair(what, flag))
        return this
    }

    fun setBold(bold: Boolean): TextBuilder {
        this.bold = bold
        return this
    }

    fun setLineSpacing(lineSpacing: Int): TextBuilder {
        this.lineSpacing = lineSpacing
        return this
    }

    fun build(): StyledText {
        // StyledText receives this builder itself.
        return StyledText(this)
    }

    companion object {
        /**
         * Lets Java callers write TextBuilder.of(...) without going through Companion.
         */
        @JvmStatic
        fun of(text: CharSequence): TextBuilder {
            return TextBuilder(text)
        }
    }
}
