/*
 * Wraps the drawable with DrawableCompat, tints the wrapper and returns the wrapper instead of the
 * receiver.
 */
package vng.com.sdk.internal

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

fun Drawable.tint(color: Int): Drawable {
    return DrawableCompat.wrap(this).also {
        DrawableCompat.setTint(it, color)
    }
}
