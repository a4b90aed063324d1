/*
 * Holds text and styling values copied from a TextBuilder. It offers case-insensitive replacement
 * of another StyledText's text and a search for that text's start positions.
 */
package vng.com.sdk.internal

import android.graphics.Typeface
import java.util.regex.Pattern

/**
 * Data model class representing styled text with formatting attributes
 */
class StyledText(builder: TextBuilder) {
    var text: CharSequence = builder.text

    var clickable: Boolean = builder.clickable

    val spanStyle: ClickCallback?
    val typeface: Typeface?
    val color: Int?
    val underlined: Boolean

    var upperCase: Boolean?

    val lineCount: Int?
    val spans: ArrayList<Pair<Any, Int>>?

    val length: Int
        get() = text.length

    init {
        this.spanStyle = builder.listener
        this.typeface = builder.typeface
        this.color = builder.color
        this.underlined = builder.underlined
        this.upperCase = builder.bold
        this.lineCount = builder.lineSpacing
        this.spans = builder.spans
    }

    /**
     * Replaces every case-insensitive literal occurrence of ex's text with its lowercase form,
     * then lowercases ex itself; "Hello WORLD" with ex "World" becomes "Hello world". The result
     * is a String, so spans on a Spanned text are lost.
     */
    fun replaceLowerCase(ex: StyledText): StyledText {
        text =
            Regex(Pattern.quote(ex.text.toString()), RegexOption.IGNORE_CASE).replace(
                text,
                Regex.escapeReplacement(ex.text.toString().lowercase()),
            )
        ex.text = ex.text.toString().lowercase()
        return this
    }

    /**
     * Works like replaceLowerCase but with uppercase, and also changes ex.
     */
    fun replaceUpperCase(ex: StyledText): StyledText {
        text =
            Regex(Pattern.quote(ex.text.toString()), RegexOption.IGNORE_CASE).replace(
                text,
                Regex.escapeReplacement(ex.text.toString().uppercase()),
            )
        ex.text = ex.text.toString().uppercase()
        return this
    }

    /**
     * Find all starting positions of the given text within this text
     */
    fun findMatches(input: StyledText): List<Int> {
        val pattern = Pattern.quote(input.text.toString())
        // Matching is case-sensitive and non-overlapping: "abab" with "ab" gives [0, 2], while
        // "aaa" with "aa" gives [0].
        return pattern.toRegex().findAll(text).map { it.range.first }.toCollection(ArrayList())
    }
}
