/*
 * Extends a text appearance span so that its font family string is resolved to a font resource in
 * the app package. That font is applied to the paint on both draw and measure passes, with bold or
 * italic faked where the loaded font lacks them.
 */
package vng.com.sdk.internal.core.helper

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TextAppearanceSpan

import androidx.core.content.res.ResourcesCompat

import vng.com.sdk.internal.logThrowable

internal class CustomTextAppearanceSpan(
    private val context: Context,
    appearance: Int
) : TextAppearanceSpan(context, appearance) {

    // Loads the font resource named by the span's family and applies it to the paint.
    private fun applyFont(paint: Paint) {
        val fontName = family
        if (!fontName.isNullOrBlank()) {
            // The extension is taken from the first dot to the end; for "res/font/roboto.ttf" it
            // is ".ttf".
            val extension = if (fontName.contains(".")) fontName.substring(fontName.indexOf("."), fontName.length) else ""
            // Continuing the example, the prefix and extension are removed, which gives the
            // resource name "roboto".
            val fontPathName = fontName.replace("res/font/", "").replace(extension, "")
            try {
                ResourcesCompat.getFont(context, context.resources.getIdentifier(fontPathName, "font", context.packageName))?.let {
                    val storedStyle = paint.typeface?.style ?: 0
                    // Keeps only the styles the paint asked for that the font lacks; a bold-italic
                    // paint with a bold font leaves only ITALIC.
                    val styleList = storedStyle and it.style.inv()
                    if (styleList and Typeface.BOLD != 0) {
                        paint.isFakeBoldText = true
                    }
                    if (styleList and Typeface.ITALIC != 0) {
                        paint.textSkewX = -0.25f
                    }

                    paint.typeface = it
                }
            } catch (e: Exception) {
                // A missing resource or load error is logged and the paint keeps its current
                // typeface.
                logThrowable(e)
            }
        }
    }

    override fun updateDrawState(paint: TextPaint?) {
        super.updateDrawState(paint)
        paint?.let(this::applyFont)
    }

    override fun updateMeasureState(ds: TextPaint) {
        super.updateMeasureState(ds)
        applyFont(ds)
    }
}
