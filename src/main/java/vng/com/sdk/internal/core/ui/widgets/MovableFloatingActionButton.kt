/*
 * Turns a floating action button into a draggable overlay window: after attachToWindow, drags move
 * the window within rotation-aware screen bounds, a short touch clicks, and a release snaps to the
 * left or right edge. Each resting position goes to positionChangedListener as fractions of screen
 * size, the view from setChildView is kept on the side with room, and a coroutine timer dims the
 * button after inactivity.
 */
package vng.com.sdk.internal.core.ui.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.internal.AndroidUtils
import vng.com.sdk.internal.DimensionListener
import vng.com.sdk.internal.Reflection2
import kotlin.math.abs
import kotlin.math.roundToInt

class MovableFloatingActionButton : FloatingActionButton {

    private var autoHideJob : Job? = null

    private var windowManager: WindowManager? = null
    private var windowLayoutParams: WindowManager.LayoutParams? = null
    /**
     * Set only by attachToWindow; touch handling and moveToPosition return early until then.
     */
    private lateinit var windowRootView: View

    private var dragStartX = 0f
    private var dragStartY = 0f
    /**
     * Window position and raw touch point at ACTION_DOWN; moves add the finger's raw delta to
     * these.
     */
    private var initialX = 0
    private var initialY = 0
    private var downRawX = 0f
    private var downRawY = 0f

    private var childView: View? = null

    var positionChangedListener : DimensionListener? = null

    /**
     * Raw-pixel threshold; a release within it on both axes counts as a tap.
     */
    private val touchSlop = 10f

    /**
     * fillAfter keeps the half-opacity look until clearAnimation removes it.
     */
    private val fadeAnimation = AlphaAnimation(1.0f, 0.5f).apply {
        duration = 500
        fillAfter = true
    }

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initFromAttributes(context, attrs, R.attr.floatingActionButtonStyle)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initFromAttributes(context, attrs, defStyleAttr)
    }

    /**
     * Reads fabCustomSize (0 when unset) and applies it through the overridden setCustomSize, so
     * its reflected writes also run at inflation.
     */
    private fun initFromAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.FloatingActionButton,
            defStyleAttr,
            R.style.Widget_Design_FloatingActionButton
        )

        typedArray.getDimensionPixelSize(R.styleable.FloatingActionButton_fabCustomSize, 0).let {
            customSize = it
        }

        typedArray.recycle()
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        // Until attachToWindow runs, touches go to the plain FloatingActionButton handling.
        val wm = windowManager ?: return super.onTouchEvent(event)
        val params = windowLayoutParams ?: return super.onTouchEvent(event)

        val screenWidth = AndroidUtils.getRotationAwareWidth(wm)
        val screenHeight = AndroidUtils.getRotationAwareHeight(wm)

        when (event.action) {
            // Returning true here keeps the following MOVE and UP events coming;
            // scheduleAutoHide(true) restores full opacity while pressed.
            MotionEvent.ACTION_DOWN -> {
                scaleX = 0.95f
                scaleY = 0.95f
                initialX = params.x
                initialY = params.y

                downRawX = event.rawX
                downRawY = event.rawY
                scheduleAutoHide(true)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Example: window x 100, finger down at raw x 300 and now at 350 gives newX 150
                // before clamping.
                val newX = initialX + (event.rawX - downRawX).roundToInt()
                val newY = initialY + (event.rawY - downRawY).roundToInt()

                // clamp không cho vượt màn
                params.x = newX.coerceIn(0, screenWidth - width)
                params.y = newY.coerceIn(0, screenHeight - height)

                AndroidUtils.updateViewSafely(wm, windowRootView, params)

                // Dragging collapses expanded content and re-anchors the child for the new x.
                setExpanded(false)
                updateChildGravity(params.x.toFloat())
                return true
            }

            // A touch that the system cancels snaps like a drag's end, without the click.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                scaleX = 1f
                scaleY = 1f
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY

                // Only the final point is compared with the down point, so a drag that ends within
                // 10 px of its start is treated as a tap.
                val moved = abs(dx) >= touchSlop || abs(dy) >= touchSlop

                if (!moved && event.action == MotionEvent.ACTION_UP) {
                    scheduleAutoHide(false)
                    // Không drag → click
                    return performClick()
                }

                // Đang kéo → snap mượt
                val x = params.x
                val y = params.y

                // Snaps by the left x, not the centre: screen width 1080 and button width 150 send
                // x 600 to 930 and x 540 to 0.
                val targetX = if (x > screenWidth / 2) {
                    screenWidth - width // snap right
                } else {
                    0 // snap left
                }

                val safeTargetY = y.coerceIn(0, screenHeight - height)

                animateToPosition(x, targetX, params, wm, safeTargetY)

                return true
            }

            else -> return super.onTouchEvent(event)
        }
    }

    fun setChildView(view: View) {
        this.childView = view
    }

    /**
     * Writes size into a field named maxImageSize on the object in the base class's impl field,
     * when that lookup is non-null, and on the button itself, before the base class applies the
     * size.
     */
    override fun setCustomSize(size: Int) {
        val impl = Reflection2.getFieldValue(FloatingActionButton::class.java, "impl", this)
        if (impl != null) {
            Reflection2.setFieldValue(
                impl.javaClass, "maxImageSize", impl,
                size
            )
        }
        Reflection2.setFieldValue(FloatingActionButton::class.java, "maxImageSize", this, size)
        super.setCustomSize(size)
    }

    /**
     * Returns false with no change when the state already matches; otherwise re-anchors the child
     * from the window x, or the view's x before attachment, then delegates.
     */
    override fun setExpanded(expanded: Boolean): Boolean {
        if (isExpanded == expanded) {
            return false
        }
        updateChildGravity(windowLayoutParams?.x?.toFloat() ?: x)
        return super.setExpanded(expanded)
    }

    /**
     * The child goes right of the button with LTR direction when x is at most its width plus
     * horizontal margins, else left with RTL; e.g. a 300 px child with 16 px margins flips at 332.
     * Children without CoordinatorLayout params are left unchanged.
     */
    private fun updateChildGravity(x: Float) {
        childView?.let {
            val margin =
                ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin
                    ?: 0) + ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
            if (x <= it.width + margin) {
                (it.layoutParams as? CoordinatorLayout.LayoutParams)?.apply {
                    this.anchorGravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                    this.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                    it.layoutDirection = View.LAYOUT_DIRECTION_LTR
                }
            } else {
                (it.layoutParams as? CoordinatorLayout.LayoutParams)?.apply {
                    this.anchorGravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                    this.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                    it.layoutDirection = View.LAYOUT_DIRECTION_RTL
                }
            }
        }
    }

    /**
     * Stores the window handles that dragging and moveToPosition need and starts the first fade
     * countdown.
     */
    fun attachToWindow(
        windowManager: WindowManager,
        layoutParams: WindowManager.LayoutParams,
        rootView: View
    ) {
        this.windowManager = windowManager
        this.windowLayoutParams = layoutParams
        this.windowRootView = rootView

        scheduleAutoHide(false)
    }

    /**
     * Moves without animation; x only picks the edge, as in the release snap.
     */
    fun moveToPosition(x: Float, y: Float) {
        val wm = windowManager ?: return
        val params = windowLayoutParams ?: return

        val screenWidth = AndroidUtils.getRotationAwareWidth(wm)
        val screenHeight = AndroidUtils.getRotationAwareHeight(wm)

        val startX = x.toInt()
        val targetX = if (startX > screenWidth / 2) {
            screenWidth - width // snap right
        } else {
            0 // snap left
        }

        val safeY = y.toInt().coerceIn(0, screenHeight - height)
        animateToPosition(startX, targetX, params, wm, safeY, false)
    }

    /**
     * Screen size read here feeds the reported fractions: resting at 930, 400 on 1080×1920 reports
     * about 0.861 and 0.208.
     */
    private fun animateToPosition(
        startX: Int, targetX: Int,
        params: WindowManager.LayoutParams,
        wm: WindowManager,
        safeY: Int,
        animated: Boolean = true
    ) {
        val screenWidth = AndroidUtils.getRotationAwareWidth(wm)
        val screenHeight = AndroidUtils.getRotationAwareHeight(wm)

        if (animated) {
            // Only x animates, for 200 ms; y is written once by SnapAnimationListener at the end.
            ValueAnimator.ofInt(startX, targetX).apply {
                duration = 200
                addUpdateListener {
                    applyAnimatedPosition(params, wm, this@MovableFloatingActionButton, it)
                }
                addListener(
                    SnapAnimationListener(params, targetX, safeY, wm, this@MovableFloatingActionButton, screenWidth, screenHeight)
                )
                start()
            }
        } else {
            // Không animation, đặt thẳng vị trí cuối
            params.x = targetX
            params.y = safeY
            AndroidUtils.updateViewSafely(wm, windowRootView, params)
            scheduleAutoHide(false)
            positionChangedListener?.onResize(
                targetX.toFloat() / screenWidth,
                safeY.toFloat() / screenHeight
            )
        }
    }

    /**
     * Each call cancels the previous job, so only the latest countdown fades. true clears the dim
     * and sets alpha 1 with no fade scheduled; false clears the dim, then fades again after
     * timeoutMillis (3 s by default).
     */
    fun scheduleAutoHide(interact: Boolean, timeoutMillis: Long = 3000L) {
        autoHideJob?.cancel()
        autoHideJob = flow { emit(interact) }.onEach {
            runCatching {
                this@MovableFloatingActionButton.clearAnimation()
                if (interact) {
                    this@MovableFloatingActionButton.setAlpha(1f)
                } else {
                    delay(timeoutMillis)
                    this@MovableFloatingActionButton.clearAnimation()
                    this@MovableFloatingActionButton.startAnimation(fadeAnimation)
                }
            }
        }.launchIn(CoroutineScope(Dispatchers.Main))
    }

    /**
     * Commits final x and y, restarts the fade countdown and reports the resting fractions.
     */
    class SnapAnimationListener(
        private val params: WindowManager.LayoutParams,
        private val targetX: Int,
        private val safeY: Int,
        private val wm: WindowManager,
        private val button: MovableFloatingActionButton,
        private val screenWidth: Int,
        private val screenHeight: Int
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            params.x = targetX
            params.y = safeY
            AndroidUtils.updateViewSafely(wm, button.windowRootView, params)
            button.scheduleAutoHide(false)
            button.positionChangedListener?.onResize(
                targetX.toFloat() / screenWidth,
                safeY.toFloat() / screenHeight
            )
        }
    }

    companion object {
        /**
         * Per frame, moves the window to the animated x and re-anchors the child, so it switches
         * sides mid-snap.
         */
        private fun applyAnimatedPosition(
            params: WindowManager.LayoutParams,
            wm: WindowManager,
            button: MovableFloatingActionButton,
            animator: ValueAnimator
        ) {
            val animatedValue = animator.animatedValue as Int
            params.x = animatedValue
            AndroidUtils.updateViewSafely(wm, button.windowRootView, params)
            button.updateChildGravity(animatedValue.toFloat())
        }
    }
}
