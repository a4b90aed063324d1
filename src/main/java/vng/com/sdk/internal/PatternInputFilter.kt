/*
 * An Android InputFilter that accepts an edit only when the inserted text fully matches a regular
 * expression.
 */
package vng.com.sdk.internal

import android.text.InputFilter
import android.text.Spanned

import java.util.regex.Pattern

class PatternInputFilter : InputFilter {

    private val pattern: Pattern

    constructor(pattern: String) : this(Pattern.compile(pattern, Pattern.UNICODE_CASE))

    constructor(pattern: Pattern) {
        this.pattern = pattern
    }

    // Rejects any input that does not fully match the pattern.
    override fun filter(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned?, dstart: Int, dend: Int
    ): CharSequence? {

        // The whole source is matched, not only the start..end slice. Returning an empty string
        // drops the insertion, while null keeps it as typed.
        val matcher = pattern.matcher(source)

        if (!matcher.matches())
            return ""

        return null
    }
}
