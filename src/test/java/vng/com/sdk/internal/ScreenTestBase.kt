package vng.com.sdk.internal

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import vng.com.sdk.R
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import java.time.Duration

/**
 * What the screen tests share: the SDK's activity opened on a screen (with the intent the SDK
 * builds, or as a PASS call started it), and the screen driven by tapping its views.
 */
abstract class ScreenTestBase : ServerTestBase() {
    protected val app get() = RuntimeEnvironment.getApplication()
    protected lateinit var controller: ActivityController<MainActivity>
    protected val activity: MainActivity get() = controller.get()

    /** Opens [fragment] in the SDK's activity, with the intent the SDK builds for it. */
    protected fun open(fragment: Class<out Fragment>, init: (Bundle) -> Unit = {}) =
        launch(MainActivity.intentBuilder.build(app, fragment, init, intArrayOf(Intent.FLAG_ACTIVITY_NEW_TASK)))

    /** Android starts the SDK's activity that a PASS call asked for. */
    protected fun openStarted() = launch(awaitOnMain { shadowOf(app).nextStartedActivity }.also {
        assertEquals(MainActivity::class.java.name, it.component?.className)
    })

    private fun launch(intent: Intent) {
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The shown view with [id] of the screen on top. */
    @Suppress("UNCHECKED_CAST")
    protected fun <T : View> shown(id: Int): T = awaitOnMain {
        activity.window.decorView.all().lastOrNull { it.id == id && it.isShown }
    } as T

    protected fun View.all(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.all() } ?: emptySequence())

    /** A tap, past the buttons' one-second guard against double taps. */
    protected fun click(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        view.performClick()
        idle()
    }

    protected fun type(id: Int, text: String) = shown<EditText>(id).setText(text)

    /** The login rows the main login screen shows: each button's title. */
    protected fun loginButtons(): List<List<String>> = shown<ViewGroup>(R.id.lltContent).children.map { row ->
        (row as ViewGroup).children.map { it.findViewById<TextView>(R.id.lblTitle).text.toString() }.toList()
    }.toList()

    protected fun clickLoginButton(title: Int) = click(shown<ViewGroup>(R.id.lltContent).all()
        .first { it is LoginButtonView && it.findViewById<TextView>(R.id.lblTitle).text == text(title) })

    /** The message of the SDK dialog now shown; [ok] presses its button. */
    protected fun dialogMessage(ok: Boolean = true): String {
        val dialog = awaitOnMain { activity.supportFragmentManager.allFragments().filterIsInstance<SdkDialog>().lastOrNull { it.isAdded } }
        val message = dialog.requireDialog().findViewById<TextView>(R.id.contentView).text.toString()
        if (ok) click(dialog.requireDialog().findViewById<ViewGroup>(R.id.lltButtons).getChildAt(0))
        return message
    }

    protected fun FragmentManager.allFragments(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.allFragments() }
}
