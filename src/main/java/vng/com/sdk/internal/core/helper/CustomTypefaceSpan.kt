/*
 * Forces a given typeface onto text in both draw and measure passes, faking bold or italic when
 * the paint wanted a style the typeface does not have.
 */
package vng.com.sdk.internal.core.helper

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

internal class CustomTypefaceSpan(private val newType: Typeface) : TypefaceSpan("") {

    companion object {
        // Fakes the bold and italic styles that the new typeface lacks, then sets it.
        private fun applyStyle(paint: Paint, tf: Typeface) {
            // For a bold paint and a plain typeface, BOLD survives the mask and fake bold is
            // turned on.
            val storedStyle = (paint.typeface?.style ?: 0) and tf.style.inv()
            if (storedStyle and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (storedStyle and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }
            paint.typeface = tf
        }
    }

    /**
     * Super is not called, so only newType reaches the paint.
     */
    override fun updateDrawState(paint: TextPaint) {
        applyStyle(paint, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyStyle(paint, newType)
    }
}
