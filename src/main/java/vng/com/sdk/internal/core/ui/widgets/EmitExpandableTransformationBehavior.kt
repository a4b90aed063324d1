/*
 * Animates the children of a ViewGroup when the FloatingActionButton it depends on expands or
 * collapses. Expanding grows each child from 0.4 scale and zero alpha with a full spin, last child
 * first; collapsing shrinks and fades them, first child first. The set for each direction is
 * wrapped in one outer set whose listener shows the group when an expand starts and hides it when
 * a collapse ends.
 */
package vng.com.sdk.internal.core.ui.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.transformation.ExpandableTransformationBehavior

class EmitExpandableTransformationBehavior @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null
) : ExpandableTransformationBehavior(context, attrs) {
    private fun buildHideAnimation(
        view: ViewGroup,
        animatorSet: MutableList<Animator>
    ) {
        // With three children the delays are 0, 60 and 120 ms, so with 150 ms per child the
        // collapse lasts 270 ms.
        val delays = (0..<view.childCount).map { it * hideStaggerDelay }

        // Holders give only end values, so each child animates from its current scale, alpha and
        // rotation.
        val scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.4f)
        val scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.4f)
        val alphaHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 0f)
        val rotationHolder = PropertyValuesHolder.ofFloat(View.ROTATION, 0f)

        // zip stops at the shorter sequence; both have childCount items, so each child gets one
        // animator.
        val childAnimators = view.children.zip(delays.asSequence()) { child, delay ->
            createHideChildAnimator(
                scaleXHolder,
                scaleYHolder,
                alphaHolder,
                rotationHolder,
                child,
                delay
            )
        }.toList()

        AnimatorSet().apply {
            playTogether(childAnimators)
        }.also {
            animatorSet.add(it)
        }
    }

    private fun buildShowAnimation(
        view: ViewGroup,
        childrenVisible: Boolean,
        animatorSet: MutableList<Animator>
    ) {
        // When the isAnimating flag arrives false, children start from the collapsed look; when
        // true they continue from their current values.
        if (!childrenVisible) {
            view.children.forEach {
                it.alpha = 0f
                it.scaleX = 0.4f
                it.scaleY = 0.4f
            }
        }

        // Reversed so the last child leads: three children get 120, 60 and 0 ms.
        val delays = (0..<view.childCount).map { it * showStaggerDelay }.reversed().asSequence()

        val scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f)
        val scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f)
        val alphaHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 1f)
        // A full turn, clockwise for LTR and counter-clockwise otherwise; the hide animation
        // brings rotation back to 0.
        val rotationHolder = PropertyValuesHolder.ofFloat(
            View.ROTATION,
            if (view.layoutDirection == View.LAYOUT_DIRECTION_LTR) 360f else -360f
        )

        val childAnimators = view.children.zip(delays) { child, delay ->
            createShowChildAnimator(
                scaleXHolder,
                scaleYHolder,
                alphaHolder,
                rotationHolder,
                child,
                delay
            )
        }.toList()

        AnimatorSet().apply {
            playTogether(childAnimators)
        }.also {
            animatorSet.add(it)
        }
    }

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        // Only this pairing is tracked, so the base behavior follows that button's expanded state.
        return dependency is FloatingActionButton && child is ViewGroup
    }

    public override fun onCreateExpandedStateChangeAnimation(
        dependency: View,
        child: View,
        expanded: Boolean,
        isAnimating: Boolean
    ): AnimatorSet {
        // A non-ViewGroup child gets an empty set: no animation and no visibility change.
        if (child !is ViewGroup) return AnimatorSet()
        val list = mutableListOf<Animator>()
        if (expanded) {
            buildShowAnimation(child, isAnimating, list)
        } else {
            buildHideAnimation(child, list)
        }
        return AnimatorSet().apply {
            playTogether(list)
            // expanded fills both flags: the child is made visible when an expand starts and GONE
            // when a collapse ends, so children stay shown while they shrink.
            addListener(ExpandedStateListener(expanded, child, expanded, child))
        }
    }

    private class ExpandedStateListener(
        val expanded: Boolean,
        val child: View,
        val reset: Boolean,
        val resetView: View
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            if (!reset) {
                resetView.visibility = View.GONE
            }
        }

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            if (expanded) {
                child.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * Shared timing: 60 ms between children, 150 ms per child.
         */
        private const val showStaggerDelay: Long = 60
        private const val showDuration = 150L

        private const val hideStaggerDelay: Long = 60
        private const val hideDuration = 150L

        private fun createShowChildAnimator(
            scaleXHolder: PropertyValuesHolder,
            scaleYHolder: PropertyValuesHolder,
            alphaHolder: PropertyValuesHolder,
            rotationHolder: PropertyValuesHolder,
            child: View,
            delay: Long
        ) = ObjectAnimator.ofPropertyValuesHolder(
            child,
            scaleXHolder,
            scaleYHolder,
            alphaHolder,
            rotationHolder
        ).apply {
            duration = showDuration
            startDelay = delay
        }

        private fun createHideChildAnimator(
            scaleXHolder: PropertyValuesHolder,
            scaleYHolder: PropertyValuesHolder,
            alphaHolder: PropertyValuesHolder,
            rotationHolder: PropertyValuesHolder,
            child: View,
            delay: Long
        ) = ObjectAnimator.ofPropertyValuesHolder(
            child,
            scaleXHolder,
            scaleYHolder,
            alphaHolder,
            rotationHolder
        ).apply {
            duration = hideDuration
            startDelay = delay
        }
    }
}
