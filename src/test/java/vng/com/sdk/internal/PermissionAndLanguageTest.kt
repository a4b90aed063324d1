package vng.com.sdk.internal

import android.Manifest.permission.CAMERA
import androidx.activity.ComponentActivity
import android.content.pm.PackageManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vng.com.sdk.R
import vng.com.sdk.internal.core.domain.usecases.interfaces.PermissionUseCaseParam
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import java.util.Locale

/**
 * The permission flow as the graph's PermissionUseCase runs it, the user's answers given
 * through Robolectric's shadows. A language chosen as the picker's callback sets it comes
 * up in the SDK's next screen.
 */
class PermissionAndLanguageTest : ServerTestBase() {
    private val locale = Locale.getDefault()
    private val activity: FragmentActivity by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    private fun ask(game: Boolean, oneTime: Boolean = false, from: ComponentActivity = activity): Deferred<Result2<PermissionKey>> {
        val flow = ServiceModule().providePermissionUseCase().execute(PermissionUseCaseParam(from, mutableListOf(CAMERA), game, oneTime))
        return CoroutineScope(Dispatchers.IO).async { flow.first { it != Result2.Idle } }
    }

    private fun dialog(title: String): DialogFragment = awaitOnMain {
        (activity.supportFragmentManager.findFragmentByTag("dialog") as? DialogFragment)?.takeIf {
            it.dialog?.isShowing == true && it.requireView().findViewById<TextView>(R.id.lblTitle)?.text == title
        }
    }

    /** Clicks the dialog's button labelled [label]. */
    private fun click(dialog: DialogFragment, label: Int) = dialog.requireView().findViewById<LinearLayout>(R.id.lltButtons)
        .children.first { (it as? TextView)?.text.toString().equals(text(label), ignoreCase = true) }.performClick()

    /** The system prompt came up for CAMERA; the user denies it. */
    private fun denySystemPrompt() {
        val prompt = awaitOnMain { shadowOf(activity).lastRequestedPermission }
        assertEquals(listOf(CAMERA), prompt.requestedPermissions.toList())
        activity.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
    }

    private fun <T> Deferred<T>.result(): T = awaitOnMain { takeIf { isCompleted } }.let { runBlocking { await() } }

    @Test
    fun sdkRequestExplainsThenPromptsAndKeepsTheDeniedRequiredPermission() {
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(CAMERA, true)
        val answer = ask(game = false)
        click(dialog(text(R.string.title_header_explanation_permission)), R.string.button_accept_permission)
        denySystemPrompt()
        awaitOnMain { sdk.gameConfig.getDataStoreBlocking().getList("DENIED_PERMISSIONS")?.takeIf { CAMERA in it } }
        click(dialog(text(R.string.title_header_permission_denied)), R.string.button_deny_permission)
        assertEquals(PermissionKey.Denied(listOf(CAMERA)), payload(answer.result()))
    }

    /** From a plain activity no dialog can show: the SDK request ends denied instead of waiting forever. */
    @Test
    fun sdkRequestFromAPlainActivityEndsDenied() {
        val plain = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        assertEquals(PermissionKey.Denied(listOf(CAMERA)), payload(ask(game = false, from = plain).result()))
    }

    @Test
    fun gameAskOneTimeRequestSkipsDialogsAndDoesNotAskADeniedPermissionAgain() {
        val first = ask(game = true, oneTime = true)
        denySystemPrompt()
        assertEquals(PermissionKey.Denied(listOf(CAMERA)), payload(first.result()))
        assertNull(activity.supportFragmentManager.findFragmentByTag("dialog"))
        val asked = shadowOf(activity).lastRequestedPermission
        awaitOnMain { sdk.gameConfig.getDataStoreBlocking().getList("GAME_DENIED_PERMISSIONS")?.takeIf { CAMERA in it } }

        assertEquals(PermissionKey.Denied(listOf(CAMERA)), payload(ask(game = true, oneTime = true).result()))
        assertEquals(asked, shadowOf(activity).lastRequestedPermission)
    }

    @After
    fun keepLocale() = Locale.setDefault(locale)

    @Test
    fun chosenLanguageIsStoredAndTheNextScreenComesUpInIt() {
        // What the language picker's callback does: store the choice, then set it on the screen.
        runBlocking { sdk.gameConfig.updateDataStoreAsync { it.copy(language = "vi") } }
        sdk.localeHelper.setLanguageContext(activity, "vi")
        assertEquals("vi", sdk.gameConfig.getDataStoreBlocking().language)

        // The device stays in English (setLanguageContext also set the SDK's shared resources).
        RuntimeEnvironment.setQualifiers("en-rUS")
        // Building the activity attaches it: BaseActivity.attachBaseContext wraps its context.
        val next = Robolectric.buildActivity(MainActivity::class.java).get()
        assertEquals("vi", next.resources.configuration.locales[0].language)
    }
}
