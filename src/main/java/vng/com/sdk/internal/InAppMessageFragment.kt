/*
 * Shows one in-app message in the host activity, sized as a dialog and revealed only after the
 * root view has been measured. Setup waits for layout and stores the root size. One second later a
 * runnable makes the root visible and calls performPostLayoutOperations, which caps the dialog
 * size at that stored size; a configuration change hides the root, clears the size and repeats
 * this. observeState tracks the impression, loads web content for H5 types and arms timed or
 * tap-outside dismissal. Every dismissal path dispatches a ResultHolder to the receiver registry
 * and finishes the host activity.
 */
package vng.com.sdk.internal

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.delay
import vng.com.sdk.R
import vng.com.sdk.internal.core.data.models.InAppMessageModel
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.ui.views.CustomWebView

/**
 * In-app message display fragment
 */
internal class InAppMessageFragment : BaseFragment<InAppMessageBinding, InAppMessageViewModel>() {

    /**
     * Measured root size. It is zero until layout has happened and is reset to zero on a
     * configuration change; performPostLayoutOperations uses these values as the upper limit for
     * the message frame.
     */
    private var viewWidth = 0
    private var viewHeight = 0


    override fun getViewModelClass(): Class<InAppMessageViewModel> =
        InAppMessageViewModel::class.java

    override fun injectDependencies(injectionComponent: InjectionComponent) {
        injectionComponent.inject(this)
    }

    override fun inflateBinding(inflater: LayoutInflater): InAppMessageBinding {
        // Inflated with no parent, so the root's own layout params from the XML are not applied
        // here; the root is later cast to FrameLayout.
        val view = inflater.inflate(R.layout.sdk_fragment_in_app_message, null, false)
        // Tracks the id of the view being looked up, for the error message
        var id = R.id.fltContent
        val fltContent = ViewBindings.findChildViewById<RelativeLayout>(view, id)
        if (fltContent != null) {
            id = R.id.imgClose
            val imgClose = ViewBindings.findChildViewById<ImageView>(view, id)
            if (imgClose != null) {
                id = R.id.webview
                val webview = ViewBindings.findChildViewById<CustomWebView>(view, id)
                if (webview != null) {
                    // Reached only when all three views are found; a missing one falls through to
                    // the exception, which names the id last tried.
                    return InAppMessageBinding(view as FrameLayout, fltContent, imgClose, webview)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        super.setupViews()
        // Both branches store the size before posting the runnable, because sizing the frame
        // against zero sizes would shrink it to nothing.
        binding.root.apply {
            // Register layout change listener to handle size calculations when layout becomes available
            if (isLaidOut && !isLayoutRequested) {
                // Layout is already ready
                viewWidth = width
                viewHeight = height

                // Show the message
                binding.root.postDelayed(ShowMessageRunnable(this@InAppMessageFragment), 1000)
            } else {
                // Layout is not ready yet, add a listener
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // Remove the listener to avoid multiple calls
                        v.removeOnLayoutChangeListener(this)

                        // Get the measured dimensions
                        viewWidth = v.width
                        viewHeight = v.height

                        // Show the message after a delay
                        binding.root.postDelayed(ShowMessageRunnable(this@InAppMessageFragment), 1000)

                    }
                })
            }
        }

        // Tracks a close event when both the activity and a current message exist. It then routes
        // through the activity's back handling if back is enabled, or otherwise dismisses with a
        // true result.
        binding.imgClose.setOnSafeClick {
            baseActivity?.let {
                this.viewModel.currentMessage?.let { msg ->
                    NotificationTracker.onNotificationClose(
                        it,
                        TrackingType2.IN_APP,
                        msg.toMap(),
                    )
                }
            }
            if (this.viewModel.isBackEnabled) {
                (baseActivity)?.handleBackPressed(false, false)
            } else {
                dismiss(true)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Hidden and cleared first so the frame is not shown at the old orientation's size;
        // ShowMessageAfterConfigRunnable makes it visible again once the new size is stored.
        binding.root.visibility = View.INVISIBLE
        viewWidth = 0
        viewHeight = 0
        super.onConfigurationChanged(newConfig)
        binding.root.apply {
            // Register layout change listener to handle size calculations when layout becomes available
            if (isLaidOut && !isLayoutRequested) {
                // Layout is already ready
                viewWidth = width
                viewHeight = height

                binding.root.postDelayed(ShowMessageAfterConfigRunnable(this@InAppMessageFragment), 1000)
            } else {
                // Layout is not ready yet, add a listener
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {

                        // Remove the listener to avoid multiple calls
                        v.removeOnLayoutChangeListener(this)

                        // Get the measured dimensions
                        viewWidth = v.width
                        viewHeight = v.height

                        // Show the message after a delay
                        binding.root.postDelayed(ShowMessageAfterConfigRunnable(this@InAppMessageFragment), 1000)
                    }
                })
            }
        }
    }

    override fun observeState() {
        super.observeState()
        // Clips the content frame to its background's outline, so the web view and close image
        // draw inside the background shape.
        binding.fltContent.outlineProvider = ViewOutlineProvider.BACKGROUND
        binding.fltContent.clipToOutline = true
        baseActivity?.let { activity ->
            this.viewModel.currentMessage?.let { msg ->
                SdkLogger.instance.error(SdkLogger.LogCategory.UI, "Displaying message: ${msg.msgId}")
                NotificationTracker.onNotificationImpression(
                    activity,
                    TrackingType2.IN_APP,
                    msg.toMap(),
                )

                // Native types need no extra loading here, H5 types load the URL into the web
                // view, and any other type dismisses at once with a true result; dismissal setup
                // still runs afterwards in all three cases.
                when (msg.messageType) {
                    LinkType.NATIVE_FULL_MODAL,
                    LinkType.NATIVE_HALF_MODAL,
                    LinkType.NATIVE_HEADER,
                    -> {
                    }

                    LinkType.H5_FULL_SCREEN,
                    LinkType.H5_BANNER,
                    -> {
                        this.loadWebContent(activity, msg)
                    }
                    else -> {
                        this.dismiss(true)
                    }
                }

                this.setupDismissBehavior()

            }
        }
    }

    /**
     * A dismissAfter value takes priority: the timer is armed and the method returns, so
     * tap-outside is not installed even when allowed. For example, dismissAfter 5 waits 5000 ms.
     * launchWhenResumed holds the block while the fragment is not resumed and cancels it on
     * destroy.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupDismissBehavior() {
        // If there's a dismissAfter setting, close after the specified number of seconds
        this.viewModel.currentMessage?.payloadData?.dismissAfter?.let {
            val duration = it.toInt()
            lifecycleScope.launchWhenResumed {
                delay(duration * 1000L)
                this@InAppMessageFragment.dismiss(true)
            }
            return
        }
        // Otherwise, set up tap behavior based on message settings
        val allowDismissByTapOutside =
            this.viewModel.currentMessage?.payloadData?.allowDismissByTapOutside ?: false
        if (allowDismissByTapOutside) {
            binding.root.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // Get content view location
                    val location = IntArray(2)
                    // getLocationOnScreen and rawX/rawY are both screen coordinates, so they
                    // compare directly. Example: a frame at (100, 200) sized 300 by 400 spans x
                    // 100..400 and y 200..600; a press at (50, 300) is outside, and a press
                    // exactly on an edge counts as inside.
                    binding.fltContent.getLocationOnScreen(location)

                    val x = event.rawX
                    val y = event.rawY
                    val contentLeft = location[0]
                    val contentTop = location[1]
                    val contentRight = contentLeft + binding.fltContent.width
                    val contentBottom = contentTop + binding.fltContent.height

                    // Check if touch is outside content view
                    val isTouchOutside = x < contentLeft || x > contentRight ||
                            y < contentTop || y > contentBottom

                    // Only an outside press is consumed; presses inside the frame and every
                    // non-down action return false, so they pass on.
                    if (isTouchOutside) {
                        this@InAppMessageFragment.dismiss(true)
                        return@setOnTouchListener true
                    }
                }
                false
            }
        }
    }

    private fun loadWebContent(activity: Activity, msg: InAppMessageModel) {
        with(binding.webview) {
            this.setBackgroundColor(Color.WHITE)
            // JavaScript and DOM storage are on for the H5 page; overview mode with a wide
            // viewport fits the page width to the view, and zoom controls are off.
            this.settings.javaScriptEnabled = true
            this.settings.domStorageEnabled = true

            this.settings.loadWithOverviewMode = true
            this.settings.useWideViewPort = true
            this.settings.builtInZoomControls = false
            this.settings.displayZoomControls = false

            this.webViewClient = SimpleWebViewClient()

            val url = msg.payloadData?.webviewUrl ?: ""
            this.loadUrl(url)

            // loadUrl returns before the page loads, so this event marks the start of loading, not
            // its completion.
            SdkLogger.instance.logEvent(
                eventName = "iam_ui_render_done",
                step = "5 of 5 steps",
            )
        }
    }

    /**
     * close is true from the close-button, timer, tap-outside and unsupported-type paths, and
     * false from onStop. The result goes out under the "show_in_app_message" filter before the
     * host activity finishes.
     */
    private fun dismiss(close: Boolean) {
        baseActivity?.apply {
            ReceiverRegistry
                .getInstance(this)
                .dispatch(
                    data = ResultHolder(close),
                    filter = "show_in_app_message",
                )
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // When back is disabled and the activity is not already finishing, stopping the fragment
        // ends the message with a false result; otherwise nothing is dispatched here.
        if (this.viewModel.isBackEnabled || baseActivity?.isFinishing == true) {
            // do nothing
        } else {
            dismiss(false)
        }
    }

    /**
     * Full-screen messages take 90% of a display dimension. Others take 50% in portrait, 80% in
     * landscape and 70% for any other rotation value, and landscape reads displayHeight instead of
     * displayWidth. Example: portrait, not full screen, displayWidth 1080 gives 1080 * 50 / 100 =
     * 540, with integer division truncating.
     */
    override fun getDialogWidth(): Int? {
        // Get device orientation to make adjustments
        val activity = baseActivity
        val rotation = activity?.getActivityRotation()

        return if (this.viewModel.currentMessage?.isFullScreen == true) {
            when (rotation) {
                Configuration.ORIENTATION_PORTRAIT -> DisplayDimensions.instance.displayWidth * 90 / 100
                Configuration.ORIENTATION_LANDSCAPE -> DisplayDimensions.instance.displayHeight * 90 / 100
                else -> DisplayDimensions.instance.displayWidth * 90 / 100
            }
        } else {
            // Adjust width by orientation
            val adjustedFactor = when (rotation) {
                Configuration.ORIENTATION_PORTRAIT -> 50
                Configuration.ORIENTATION_LANDSCAPE -> 80 // Wider in landscape (80% of screen)
                else -> 70
            }

            val dimension = when (rotation) {
                Configuration.ORIENTATION_PORTRAIT -> DisplayDimensions.instance.displayWidth
                Configuration.ORIENTATION_LANDSCAPE -> DisplayDimensions.instance.displayHeight
                else -> DisplayDimensions.instance.displayWidth
            }

            dimension * adjustedFactor / 100
        }
    }

    /**
     * Full-screen height uses, at 90%, the dimension the width did not use. Otherwise it is three
     * quarters of getDialogWidth, which returns a value in every branch, so the !! holds; the 540
     * example gives 540 * 3 / 4 = 405.
     */
    override fun getDialogHeight(): Int? {
        // Get device orientation to make adjustments
        val activity = baseActivity
        val rotation = activity?.getActivityRotation()

        return if (this.viewModel.currentMessage?.isFullScreen == true) {
            when (rotation) {
                Configuration.ORIENTATION_PORTRAIT -> DisplayDimensions.instance.displayHeight * 90 / 100
                Configuration.ORIENTATION_LANDSCAPE -> DisplayDimensions.instance.displayWidth * 90 / 100
                else -> DisplayDimensions.instance.displayHeight * 90 / 100
            }
        } else {
            // Height is three quarters of the dialog width
            getDialogWidth()!! * 3 / 4
        }
    }

    /**
     * Runs once the root has been measured and shown: sizes the message frame to the dialog size,
     * kept within the measured root.
     */
    fun performPostLayoutOperations() {
        // The dialog size is capped by the measured root. Example: width 540 with root width 500
        // gives 500, and a viewWidth still at 0 gives the frame width 0.
        val width = getDialogWidth() ?: viewWidth
        val height = getDialogHeight() ?: viewHeight
        binding.fltContent.layoutParams = binding.fltContent.layoutParams.apply {
            this.width = width.coerceAtMost(viewWidth)
            this.height = height.coerceAtMost(viewHeight)
        }
    }

    override fun isOverlayEnabled(): Boolean {
        return true
    }

    override fun isBackDisabled(): Boolean {
        // Back is reported disabled exactly when the view model disallows it. The same flag
        // chooses back handling over dismiss in the close click and skips dismiss in onStop.
        return !this.viewModel.isBackEnabled
    }
}
