/*
 * Dot size, count and colours come from XML attributes, with defaults of 4dp, 3 dots, light grey
 * and dark grey. onMeasure sizes the row of dots plus padding. onDraw shades and scales each dot
 * by its distance from `phase`. Attaching starts a looping linear animator that moves phase from 0
 * to numDots and redraws on each frame. Detaching cancels it, and the next attach builds a new
 * one.
 */
package vng.com.sdk.internal.core.ui.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.graphics.ColorUtils
import vng.com.sdk.R

/**
 * A row of numDots dots (radius dotRadius, dotSpacing apart) that pulse one after another while
 * the view is attached; each dot's colour goes from startColor at rest to endColor at its peak.
 */
class SDKBubbleLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * One Paint is reused for every dot; its colour is set again before each circle.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotRadius: Float
    private val dotSpacing: Float
    private val numDots: Int
    private val startColor: Int
    private val endColor: Int

    /** Runs from 0 to numDots once per cycle; the dot nearest to it is the largest. */
    private var phase = 0f
    private var animator: ValueAnimator? = null

    init {
        val density = resources.displayMetrics.density
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.SDKBubbleLoadingView, defStyleAttr, 0)
        dotRadius = styledAttrs.getDimension(R.styleable.SDKBubbleLoadingView_dotRadius, 4 * density)
        dotSpacing = styledAttrs.getDimension(R.styleable.SDKBubbleLoadingView_dotSpacing, 4 * density)
        // At least one dot, so the (numDots - 1) spacing term is never negative and the animator's
        // duration stays above zero.
        numDots = styledAttrs.getInt(R.styleable.SDKBubbleLoadingView_numDots, 3).coerceAtLeast(1)
        startColor = styledAttrs.getColor(R.styleable.SDKBubbleLoadingView_startColor, Color.LTGRAY)
        endColor = styledAttrs.getColor(R.styleable.SDKBubbleLoadingView_endColor, Color.DKGRAY)
        styledAttrs.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // At density 2 with the defaults, radius and spacing are 8px, so the width is 3·16 + 2·8 =
        // 64px plus padding and the height is 16px plus padding. resolveSize then applies the
        // parent's limits.
        val width = (numDots * 2 * dotRadius + (numDots - 1) * dotSpacing).toInt() + paddingLeft + paddingRight
        val height = (2 * dotRadius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val contentWidth = numDots * 2 * dotRadius + (numDots - 1) * dotSpacing
        // The row is centred in the full view width; the first centre is one radius in from the
        // row's left edge.
        var cx = (width - contentWidth) / 2 + dotRadius
        val cy = height / 2f
        for (i in 0 until numDots) {
            // 1 at the dot the phase is on, falling to 0 one dot away.
            val distance = Math.abs(phase - i).let { minOf(it, numDots - it) }
            val peak = (1f - distance).coerceIn(0f, 1f)
            paint.color = ColorUtils.blendARGB(startColor, endColor, peak)
            // The radius runs from 0.6× dotRadius at rest to the full dotRadius at peak; for
            // example, peak 0.5 gives 0.8×. onMeasure sizes for the full radius.
            canvas.drawCircle(cx, cy, dotRadius * (0.6f + 0.4f * peak), paint)
            cx += 2 * dotRadius + dotSpacing
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator = ValueAnimator.ofFloat(0f, numDots.toFloat()).apply {
            // 400ms per dot: a 3-dot cycle takes 1200ms.
            duration = 400L * numDots
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                phase = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops the frame updates, so a detached view is no longer invalidated.
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }
}
