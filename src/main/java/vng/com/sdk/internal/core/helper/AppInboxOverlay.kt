/*
 * Keeps one floating inbox button in the window of the current activity and places it by screen
 * fractions so it keeps its place across activities and rotation. show needs user info and a
 * token, refuses MainActivity and finishing or destroyed activities, then either refreshes the
 * button on the same activity or removes it from the old window and adds it to the new one through
 * updatePosition. Drags report fractions through setPercentPosition into the shared percentX and
 * percentY, which updatePosition and onConfigurationChanged turn back into pixels. hide detaches
 * the view and drops the activity reference, and a tap opens the inbox through SdkCore.
 */
package vng.com.sdk.internal.core.helper

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import java.lang.ref.WeakReference
import vng.com.sdk.R
import vng.com.sdk.internal.AppInboxView
import vng.com.sdk.internal.DimensionListener
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.addViewSafely
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import vng.com.sdk.internal.getRotationAwareHeight
import vng.com.sdk.internal.getRotationAwareWidth
import vng.com.sdk.internal.logThrowable
import vng.com.sdk.internal.removeViewSafely
import vng.com.sdk.internal.setOnSafeClick
import vng.com.sdk.internal.updateViewSafely

internal object AppInboxOverlay {

    /**
     * The single button view; hide(isShowAgain = true) clears it and show may rebuild it.
     */
    private var overlayView: AppInboxView? = null
    /**
     * A weak reference, so a finished activity can still be collected; hide sets it to null.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * -1 means no position is known yet; otherwise a fraction of the screen width (percentY of the
     * height) for the top-left corner.
     */
    private var percentX = -1f
    private var percentY = -1f
    /**
     * The last read state given, kept when later calls pass null.
     */
    private var isRead: Boolean = true

    @Suppress("KotlinConstantConditions")
    fun show(
        activity: Activity,
        isRead: Boolean? = null,
        isShowAgain: Boolean = false,
    ) {
        // This is stored before the checks below, so it is kept even when this call returns early.
        if (isRead != null) {
            this.isRead = isRead
        }

        // Without user info or a token this call returns and leaves any shown view as it is.
        if (SdkCore.instance.userInfoFlow.value == null) {
            return
        }

        if (SdkCore.instance.tokenFlow.value == null) {
            return
        }

        SdkLogger.debug(
            SdkLogger.LogCategory.APOLLO_APP_INBOX,
            "🧩 Showing AppInboxOverlay...",
        )
        SdkLogger.debug(
            SdkLogger.LogCategory.APOLLO_APP_INBOX,
            "📦 Param[activity]: $activity",
        )
        SdkLogger.debug(
            SdkLogger.LogCategory.APOLLO_APP_INBOX,
            "📦 Param[isRead]: $isRead",
        )
        SdkLogger.debug(
            SdkLogger.LogCategory.APOLLO_APP_INBOX,
            "📦 Param[isShowAgain]: $isShowAgain",
        )

        // The view is not moved to such an activity; only the read state is applied to the
        // existing view.
        if (activity is MainActivity || activity.isFinishing || activity.isDestroyed) {
            setReadState(isRead)
            SdkLogger.debug(
                SdkLogger.LogCategory.APOLLO_APP_INBOX,
                "🏁 Cannot show on invalid activity. End show",
            )
            return
        }

        val currentActivity = activityRef?.get()
        if (isRead != null && isRead != this.isRead && activity == currentActivity && overlayView?.parent != null) {
            SdkLogger.debug(
                SdkLogger.LogCategory.APOLLO_APP_INBOX,
                "🧩 Updating read state only...",
            )
            updatePosition(activity, isRead)
            SdkLogger.debug(SdkLogger.LogCategory.APOLLO_APP_INBOX, "🏁 End show")
            return
        }

        // Same activity with the view still attached: the layout params are updated in place, not
        // added again.
        if (activity == currentActivity && overlayView?.parent != null) {
            updatePosition(activity, isRead)
            SdkLogger.debug(
                SdkLogger.LogCategory.APOLLO_APP_INBOX,
                "🏁 View is already shown, skipping. End show",
            )
            return
        }

        // hide uses its default argument here, so the view is detached from the old window but
        // overlayView is kept.
        hide()

        // A new view is built unless the caller asks to show again and a view already exists; a
        // reused view keeps its listener and click handler.
        if (!isShowAgain || overlayView == null) {
            overlayView =
                AppInboxView(activity).apply {
                    // Drags write fractions back into percentX and percentY, which the next show
                    // or rotation uses.
                    positionChangedListener = DimensionListener(::setPercentPosition)
                    id = 1985698083
                    getBinding().fab.setOnSafeClick(::onFabClick)
                }
        }

        activityRef = WeakReference(activity)
        updatePosition(activity, isRead)

        SdkLogger.debug(SdkLogger.LogCategory.APOLLO_APP_INBOX, "🏁 End show")
    }

    private fun setPercentPosition(
        percentX: Float,
        percentY: Float,
    ) {
        this.percentX = percentX
        this.percentY = percentY
    }

    private fun onFabClick(v: View) {
        SdkCore.instance.showAppInbox()
    }

    private fun updatePosition(
        activity: Activity,
        isRead: Boolean?,
    ) {
        runCatching {
            val view = overlayView ?: return@runCatching
            // The button size in pixels, used only for the default position.
            val size = activity.resources.getDimension(R.dimen.sdk_vng_app_inbox).toInt()
            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                ?: return@runCatching

            val screenWidth = windowManager.getRotationAwareWidth()
            val screenHeight = windowManager.getRotationAwareHeight()

            val layoutParams =
                WindowManager
                    .LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        PixelFormat.TRANSLUCENT,
                    ).apply {
                        // With TOP or START, x and y count from the top-left corner of the screen.
                        gravity = Gravity.TOP or Gravity.START
                    }

            // Only true when both percentages were already known before this call
            var isSetInitPosition = true
            // Default place: for width 1080 and size 150, (1080 - 300) / 1080 ≈ 0.722, so x = 780
            // and the button's right edge sits one button width from the screen edge; the height
            // works the same way.
            if (percentX == -1f) {
                percentX =
                    (screenWidth - size - size).toFloat() / screenWidth.toFloat()
                isSetInitPosition = false
            }
            if (percentY == -1f) {
                percentY =
                    (screenHeight - size - size).toFloat() / screenHeight.toFloat()
                isSetInitPosition = false
            }
            SdkLogger.debug(
                SdkLogger.LogCategory.APOLLO_APP_INBOX,
                "(percentX * screenWidth).toInt() ${(percentX * screenWidth).toInt()}",
            )
            SdkLogger.debug(SdkLogger.LogCategory.APOLLO_APP_INBOX, "screenWidth $screenWidth")
            SdkLogger.debug(
                SdkLogger.LogCategory.APOLLO_APP_INBOX,
                "(percentY * screenHeight).toInt() ${(percentY * screenHeight).toInt()}",
            )
            SdkLogger.debug(
                SdkLogger.LogCategory.APOLLO_APP_INBOX,
                "screenHeight $screenHeight",
            )
            SdkLogger.debug(
                SdkLogger.LogCategory.APOLLO_APP_INBOX,
                "isSetInitPosition $isSetInitPosition",
            )
            // The fractions are multiplied by the current, rotation-aware size, so after a
            // rotation the same fractions give new pixels.
            layoutParams.x =
                (percentX * screenWidth).toInt()
            layoutParams.y =
                (percentY * screenHeight).toInt()

            // A view not yet in the window (the first show, or one after hide) is added to it.
            if (view.parent == null) windowManager.addViewSafely(view, layoutParams) else windowManager.updateViewSafely(view, layoutParams)
            view.attachToWindow(windowManager, layoutParams)
            // Only a saved position is also passed to the view's setPosition, inside post so that
            // it runs after the view has been laid out.
            if (isSetInitPosition) {
                view.post {
                    view.setPosition(
                        percentX * screenWidth,
                        percentY * screenHeight,
                    )
                }
            }
        }.onFailure { it.logThrowable() }

        // This is outside runCatching, so the read state is applied even if placing the view
        // failed.
        setReadState(isRead)
    }

    // region Configuration Changes

    fun onConfigurationChanged() {
        SdkLogger.debug(
            SdkLogger.LogCategory.APOLLO_APP_INBOX,
            "🧩 Handling configuration change...",
        )

        // Nothing in this method makes the view visible again.
        overlayView?.visibility = View.INVISIBLE

        activityRef?.get()?.also { activity ->
            if (activity.isFinishing || activity.isDestroyed) {
                // This returns from onConfigurationChanged itself, so the closing log line is
                // skipped.
                return
            }

            val windowManager =
                activity.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                    ?: return

            val screenWidth = windowManager.getRotationAwareWidth()
            val screenHeight = windowManager.getRotationAwareHeight()

            // Only percentX is checked because updatePosition and setPercentPosition leave both
            // fractions set.
            if (percentX != -1f) {
                overlayView?.setPosition(percentX * screenWidth, percentY * screenHeight)
            }
        }

        SdkLogger.debug(SdkLogger.LogCategory.APOLLO_APP_INBOX, "🏁 End onConfigurationChanged")
    }

    // endregion

    // region Lifecycle State

    private fun setReadState(isRead: Boolean?) {
        SdkLogger.debug(SdkLogger.LogCategory.APOLLO_APP_INBOX, "🧩 Setting read state...")
        SdkLogger.debug(SdkLogger.LogCategory.APOLLO_APP_INBOX, "📦 Param[isRead]: $isRead")
        if (isRead != null) {
            this.isRead = isRead
        }

        // A null argument keeps the stored state, but that state is still pushed to the view.
        overlayView?.setRead(this.isRead)
        SdkLogger.debug(SdkLogger.LogCategory.APOLLO_APP_INBOX, "🏁 End setRead")
    }

    // endregion

    // region Hide

    fun hide(isShowAgain: Boolean = false) {
        SdkLogger.debug(SdkLogger.LogCategory.APOLLO_APP_INBOX, "🧩 Hiding AppInboxOverlay...")
        SdkLogger.debug(
            SdkLogger.LogCategory.APOLLO_APP_INBOX,
            "🧩 param[currentActivityRef]: ${activityRef?.get()}",
        )

        val activity = activityRef?.get()
        val overlay = overlayView
        // The view is removed only when both the activity and the view are still there;
        // activityRef is cleared either way.
        if (activity != null && overlay != null) {
            SdkLogger.debug(
                SdkLogger.LogCategory.APOLLO_APP_INBOX,
                "🧩 param[activity]: ${activity.isFinishing} || ${activity.isDestroyed}",
            )
            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            windowManager?.removeViewSafely(overlay)
        }

        activityRef = null

        // Dropping the view makes the next show build a new one.
        if (isShowAgain) {
            overlayView = null
        }

        SdkLogger.debug(SdkLogger.LogCategory.APOLLO_APP_INBOX, "🏁 End hide")
    }

    // endregion
}
