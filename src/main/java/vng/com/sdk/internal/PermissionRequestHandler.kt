/*
 * Drives Android runtime permission requests for two kinds of caller. Game requests go straight to
 * the system dialog, optionally skipping permissions recorded as denied before. SDK requests first
 * narrow the list, then show an explanation dialog. execute gets a first DataState<PermissionKey>
 * from initialResult, then passes it to handleDenied. For an SDK request that came back denied,
 * handleDenied can swap that result for a go-to-settings prompt or one retry. Each dialog is
 * bridged into a suspend call with suspendCoroutine and resumed from its button listener, and the
 * two dialog fields let a later step close an earlier dialog.
 */
package vng.com.sdk.internal

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import vng.com.sdk.R
import vng.com.sdk.internal.DialogOptions.ButtonLayout
import vng.com.sdk.internal.DialogOptions.ButtonStyle
import vng.com.sdk.internal.DialogOptions.DialogButton
import vng.com.sdk.internal.DialogOptions.DialogMessage
import vng.com.sdk.internal.DialogOptions.TextStyle
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.domain.requests.PermissionRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.PermissionUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger.LogCategory
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Runs on the main dispatcher; gameConfig is lateinit, so configure must inject it before execute,
 * because both initialResult and the retry listener read it.
 */
internal class PermissionRequestHandler : PermissionUseCase() {
    /**
     * Lets the dialog margins below be written as 5.dpToPx; the conversion itself is done by the
     * dpToPx function it calls.
     */
    private val Int.dpToPx: Int get() = dpToPx(this)

    /* --- Injected dependencies --- */
    @Inject lateinit var gameConfig: ConfigRepository<GameConfig>

    /**
     * Last deny dialog shown; handleDenied dismisses it whenever it follows up an SDK denial, so
     * no stale deny dialog stays on screen.
     */
    private var denyDialog: ViewBase? = null
    /**
     * Replaced on each showExplanation call after the previous one is dismissed, so this handler
     * keeps at most one explanation dialog open.
     */
    private var explanationDialog: ViewBase? = null

    override fun getLogger() = LogCategory.permission
    /**
     * Main thread, since this handler shows dialogs and registers activity results; the dialog
     * listeners also launch their follow-up requests on this dispatcher.
     */
    override fun getDispatcher() = Dispatchers.Main

    override fun configure(component: SdkSubcomponent) = component.inject(this)

    /* --------------------------------------------
     * Validate and convert parameters into PermissionRequest
     * -------------------------------------------- */
    override suspend fun validateParams(param: PermissionUseCaseParam): PermissionRequest {

        log(LogLevel.DEBUG, "🧩 Validating Permission params...")
        log(LogLevel.DEBUG, "📦 Param[useCaseParam]: ${param.toJsonPretty()}")

        val request = param.toRequest()
        log(LogLevel.INFO, "✅ Validation completed — using provided request: ${request.toJsonPretty()}")
        return request
    }

    /* --------------------------------------------
     * Core Execution Logic
     * -------------------------------------------- */
    override suspend fun execute(request: PermissionRequest): DataState<PermissionKey> {

        log(LogLevel.DEBUG, "🧩 Executing Permission request...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        // handleDenied returns null when the first result should stand, and otherwise a follow-up
        // result such as GoToSettings that replaces it.
        var result = initialResult(request)
        handleDenied(request, result)?.let { result = it }

        log(LogLevel.INFO, "🏁 Finished executing Permission with result: $result")

        return result
    }

    /* --------------------------------------------
     * Initial permission logic (game vs SDK)
     * -------------------------------------------- */
    private suspend fun initialResult(
        request: PermissionRequest
    ): DataState<PermissionKey> {

        return if (request.isGameRequestPermission) {

            // lstPermission is the request's own list and is edited in place below, while
            // requested keeps a copy of the full list for the case where everything is skipped.
            val lstPermission = request.lstPermissions
            val requested = lstPermission.toList()
            log(LogLevel.DEBUG, "🔍 Handling game request permissions: ${lstPermission.size} permissions")

            if (request.isGameRequestAskOneTimePermission) {
                val gameConfig = getDataStoreNonBlocking(gameConfig)
                // Permissions the game was denied before are stored in the game config under this
                // key; with ask-once they are dropped here, so the system dialog is not shown for
                // them again.
                val savedPermissions = PermissionHelper.getPermissionList("GAME_DENIED_PERMISSIONS", gameConfig)
                savedPermissions?.forEach { lstPermission.remove(it) }
                log(LogLevel.DEBUG, "🗑️ Removed ${request.lstPermissions.size - lstPermission.size} previously denied permissions")
            }

            // When every permission was denied before, nothing is asked: those still not granted are
            // reported denied, and AllGranted only when there are none.
            if (lstPermission.isEmpty()) {
                // E.g. CAMERA and RECORD_AUDIO were both denied before, and CAMERA has since been
                // granted in settings: the result is Denied([RECORD_AUDIO]).
                val denied = requested.filter { ContextCompat.checkSelfPermission(request.activity, it) != PackageManager.PERMISSION_GRANTED }
                Result2.Success(1, "", if (denied.isEmpty()) PermissionKey.AllGranted else PermissionKey.Denied(denied))
            } else {
                // requestPermissions reads request.lstPermissions, which now holds only the
                // permissions not removed above.
                requestPermissions(request)
            }

        } else {
            // A Boolean meta-data flag on the activity set to true skips the SDK flow entirely and
            // reports AllGranted without checking any permission.
            if (request.activity.getMetaData<Boolean>("vng.sdk.SkipDearGamer") == true) {
                return Result2.Success(1, "", PermissionKey.AllGranted)
            }

            val gameConfig = getDataStoreNonBlocking(gameConfig)

            // getPermissionsToRequest narrows the list using the activity and the game config;
            // when nothing remains, the user sees no dialog at all.
            val filteredPermissions =
                PermissionHelper.getPermissionsToRequest(request.activity, request.lstPermissions, gameConfig)

            log(LogLevel.DEBUG, "🔍 Handled permissions, remaining: ${filteredPermissions.size}")

            if (filteredPermissions.isEmpty()) {
                Result2.Success(1, "", PermissionKey.AllGranted)
            } else {
                // A fresh request carries only the narrowed list, so the explanation dialog and
                // any system request after it ask for those permissions alone.
                val dearGamerRequest = PermissionRequest(request.activity, filteredPermissions)
                showExplanation(dearGamerRequest)
            }
        }
    }

    /* --------------------------------------------
     * Handle denied permissions and rationale
     * -------------------------------------------- */
    private suspend fun handleDenied(
        request: PermissionRequest,
        result: DataState<PermissionKey>
    ): DataState<PermissionKey>? {

        // Only a Success carrying Denied needs follow-up; any other result is kept as it is by
        // returning null.
        if (result !is Result2.Success) return null
        val success = result.data

        log(LogLevel.DEBUG, "✅ Permission request initial result: $success")
        if (success !is PermissionKey.Denied) return null

        return if (request.isGameRequestPermission) {

            if (request.isGameRequestAskOneTimePermission) {
                // Stored under the same key initialResult reads, so the next ask-once game request
                // skips these permissions.
                PermissionHelper.saveDeniedPermissions(success.permissions.toMutableList(), "GAME_DENIED_PERMISSIONS")
                log(LogLevel.DEBUG, "💾 Saved ${success.permissions.size} denied permissions for game")
            }
            // Game requests never get a retry or settings dialog; their Denied result is returned
            // unchanged.
            null

        } else {
            val lstPermission = mutableListOf<String>()

            success.permissions.forEach { permission ->
                val model = PermissionHelper.findPermissionModel(permission)

                // Drops a permission only when it has a known model that is not required;
                // permissions with no model are kept as if required. E.g. denied [A, B], where A's
                // model is optional and B has none, gives [B].
                if (model != null && !model.isRequired()) return@forEach

                lstPermission.add(permission)
            }

            log(LogLevel.DEBUG, "🔍 Filtered required denied permissions: ${lstPermission.size}/${success.permissions.size}")

            // Saved without a key argument, so these are kept apart from the
            // GAME_DENIED_PERMISSIONS list.
            PermissionHelper.saveDeniedPermissions(lstPermission)

            // shouldShowRequestPermissionRationale is false once the user has chosen not to be
            // asked again; the first such permission sends the flow to the settings prompt instead
            // of a retry.
            val neverAskAgain = lstPermission.find { permission ->
                !ActivityCompat.shouldShowRequestPermissionRationale(request.activity, permission)
            }

            neverAskAgain?.let {
                log(LogLevel.DEBUG, "📱 Showing go-to-settings for: $it")
                // The deny dialog is dismissed only after the settings prompt has resolved.
                showGoToSettings(request, it, lstPermission).also { denyDialog?.dismiss() }
            } ?: run {
                denyDialog?.dismiss()
                // An empty list comes from declining the explanation dialog, which reports
                // Denied(emptyList()); in that case no deny dialog follows.
                if (lstPermission.isEmpty()) null
                else if (request.activity is FragmentActivity) {
                    showDenyDialog(request, lstPermission)
                } else null
            }
        }
    }

    /* --------------------------------------------
     * Show explanation dialog (Dear Gamer UI)
     * -------------------------------------------- */
    private suspend fun showExplanation(
        request: PermissionRequest
    ) = suspendCoroutine<DataState<PermissionKey>> { continuation ->

        log(LogLevel.DEBUG, "🧩 Showing Dear Gamer explanation...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        // Showing the dialog needs a FragmentManager; the coroutine stays suspended until
        // ExplanationDialogListener resumes it from a button click.
        if (request.activity is FragmentActivity) {
            val dialogTitle =
                R.string.title_header_explanation_permission.toResString()
            // The explanation text has the app name filled into its format argument.
            val dialogMessage = R.string.mess_explain_permission_context
                .toResString(R.string.app_name.toResString())
            val denyMessage =
                R.string.button_deny_permission.toResString()
            val acceptMessage =
                R.string.button_accept_permission.toResString()

            // Closes any explanation dialog this handler still has open before the field is
            // replaced.
            explanationDialog?.dismiss()

            explanationDialog = ViewBase().apply {
                setDialogListener(ExplanationDialogListener(this, continuation, request))
            }

            // Button ids 1 and 2 are what ExplanationDialogListener switches on: 1 declines and 2
            // accepts.
            val dialogOptions = DialogOptions.DialogBuilder()
                .setTitle(DialogMessage(dialogTitle))
                .setMessage(DialogMessage(dialogMessage))
                .addButton(
                    DialogButton(1).setLabel(
                        DialogMessage(denyMessage).setColor("#787879").setTextSize(12f)
                            .setAllCaps(false).setStyle(TextStyle.BOLD)
                    ).setStyle(ButtonStyle.SECONDARY)
                        .setLayout(ButtonLayout(-2, -2, horizontalMargin = 5.dpToPx))
                        .setButtonStyleAttr(android.R.attr.borderlessButtonStyle)
                        .setBackgroundRes(R.drawable.sdk_payment_blue_button_selector)
                ).addButton(
                    DialogButton(2).setLabel(
                        DialogMessage(acceptMessage).setColor("#2196f3").setTextSize(12f)
                            .setAllCaps(false).setStyle(TextStyle.BOLD)
                    ).setStyle(ButtonStyle.PRIMARY)
                        .setLayout(ButtonLayout(-2, -2, horizontalMargin = 10.dpToPx))
                        .setButtonStyleAttr(android.R.attr.borderlessButtonStyle)
                        .setBackgroundRes(R.drawable.sdk_payment_blue_button_selector)
                )

            explanationDialog?.show(
                dialogOptions, (request.activity as FragmentActivity).supportFragmentManager, "dialog"
            )

            log(LogLevel.DEBUG, "💬 Showing Dear Gamer dialog")
        } else {
            log(LogLevel.ERROR, "❌ Activity not FragmentActivity, defaulting to deny")
            // Without a FragmentActivity no dialog can be shown, so all requested permissions come
            // back denied, and handleDenied then treats them like a real denial.
            continuation.resume(
                Result2.Success(
                    1,
                    "",
                    PermissionKey.Denied(
                        request.lstPermissions
                    )
                )
            )
        }

        // Runs right after the dialog is shown, not after the user answers; the answer arrives
        // through the continuation.
        log(LogLevel.INFO, "🏁 Finished showing Dear Gamer")
    }

    /* --------------------------------------------
     * Actual system permission request
     * -------------------------------------------- */
    private suspend fun requestPermissions(
        request: PermissionRequest
    ): DataState<PermissionKey> {

        log(LogLevel.DEBUG, "🧩 Requesting permissions...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        val result = suspendCoroutine<DataState<PermissionKey>> { continuation ->

            lateinit var launcher: ActivityResultLauncher<Array<String>>
            // Registered on the registry directly under a random key, so each call gets its own
            // entry and can be made at any point in the activity's life. The callback unregisters
            // the launcher itself, which is why launcher is lateinit and set in also.
            request.activity.activityResultRegistry.register(
                "permission${UUID.randomUUID()}",
                ActivityResultContracts.RequestMultiplePermissions()
            ) { permissions ->

                launcher.unregister()
                // Every entry with granted false counts as denied. E.g. {CAMERA=true,
                // RECORD_AUDIO=false} gives Denied([RECORD_AUDIO]); an empty map gives AllGranted.
                val deniedPermissions = permissions.filterNot { (_, granted) -> granted }.keys.toList()
                val grantedCount = permissions.count { it.value }

                log(LogLevel.DEBUG, "📊 Permission grant result: ${permissions.size} requested, $grantedCount granted, ${deniedPermissions.size} denied")

                if (deniedPermissions.isEmpty()) {
                    continuation.resume(Result2.Success(1, "", PermissionKey.AllGranted))
                } else {
                    continuation.resume(
                        Result2.Success(
                            1,
                            "",
                            PermissionKey.Denied(deniedPermissions)
                        )
                    )
                }

            }.also { launcher = it }.launch(request.lstPermissions.toTypedArray())
        }

        // Logging only; the result is returned unchanged whichever branch matches.
        when (result) {
            is Result2.Success -> {
                val success = result.data
                log(LogLevel.INFO, "✅ Permissions requested successfully: ${success.javaClass.simpleName}")
            }

            is Result2.Failure -> log(LogLevel.ERROR, "❌ Permission request failed: ${result.detail}")
            is Result2.Denied -> log(LogLevel.ERROR, "❌ Permission request failed: ${result.detail}")
            is Result2.Unavailable -> log(LogLevel.ERROR, "❌ Permission request failed: ${result.detail}")
            else -> {}
        }

        log(LogLevel.INFO, "🏁 Finished requesting permissions with result: $result")
        return result
    }

    /* --------------------------------------------
     * Prompt the user to go to settings if permanently denied
     * -------------------------------------------- */
    private suspend fun showGoToSettings(
        request: PermissionRequest,
        permission: String,
        deniedList: MutableList<String>
    ) = suspendCoroutine<DataState<PermissionKey>> { continuation ->

        val activity = request.activity

        if (activity is FragmentActivity) {
            // The callback reports whether the user agreed to open the app's settings page.
            activity.showPermissionRationale(permission) { isAccepted ->
                if (isAccepted) {
                    // Resumes with GoToSettings before starting the settings screen; the flags
                    // keep that screen out of the back stack and out of the recents list.
                    continuation.resume(Result2.Success(1, "", PermissionKey.GoToSettings))
                    request.activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", activity.packageName, null)
                        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    })
                    log(LogLevel.DEBUG, "🚀 Launched settings activity")
                } else {
                    // Declining keeps the required denied list as the final result.
                    continuation.resume(Result2.Success(1, "", PermissionKey.Denied(deniedList)))
                    log(LogLevel.DEBUG, "❌ User chose not to go to settings")
                }
            }
        } else {
            continuation.resume(Result2.Success(1, "", PermissionKey.Denied(deniedList)))
        }
    }

    /* --------------------------------------------
     * Show the deny dialog with a retry option
     * -------------------------------------------- */
    private suspend fun showDenyDialog(
        request: PermissionRequest,
        deniedList: MutableList<String>
    ) = suspendCoroutine<DataState<PermissionKey>> { continuation ->

        val dialogTitle =
            R.string.title_header_permission_denied.toResString()
        val dialogMessage =
            R.string.mess_permission_context.toResString()
        val denyMessage =
            R.string.button_deny_permission.toResString()
        val retryMessage =
            R.string.retry.toResString().uppercase(Locale.ROOT)

        // Kept in denyDialog so that handleDenied can dismiss it later.
        denyDialog = ViewBase().apply {
            setDialogListener(DenyDialogListener(this, continuation, deniedList, request))
        }

        // Ids 1 (deny) and 2 (retry) match the branches in DenyDialogListener.
        val dialogOptions = DialogOptions.DialogBuilder()
            .setTitle(DialogMessage(dialogTitle))
            .setMessage(DialogMessage(dialogMessage))
            .addButton(
                DialogButton(1).setLabel(
                    DialogMessage(denyMessage).setColor("#787879").setTextSize(12f)
                        .setStyle(TextStyle.BOLD)
                ).setStyle(ButtonStyle.SECONDARY).setLayout(ButtonLayout(-2, -2, horizontalMargin = 5.dpToPx))
                    .setButtonStyleAttr(android.R.attr.borderlessButtonStyle)
                    .setBackgroundRes(R.drawable.sdk_payment_blue_button_selector)
            ).addButton(
                DialogButton(2).setLabel(
                    DialogMessage(retryMessage).setColor("#2196f3").setTextSize(12f)
                        .setStyle(TextStyle.BOLD)
                ).setStyle(ButtonStyle.PRIMARY).setLayout(ButtonLayout(-2, -2, horizontalMargin = 10.dpToPx))
                    .setButtonStyleAttr(android.R.attr.borderlessButtonStyle)
                    .setBackgroundRes(R.drawable.sdk_payment_blue_button_selector)
            )

        // The cast holds because handleDenied only calls this for a FragmentActivity.
        denyDialog?.show(
            dialogOptions, (request.activity as FragmentActivity).supportFragmentManager, "dialog"
        )

        log(LogLevel.DEBUG, "💬 Showing deny dialog")
    }

    /**
     * Turns a click in the explanation dialog into the value returned by showExplanation's
     * suspended call.
     */
    private inner class ExplanationDialogListener(
        private val dialogView: ViewBase,
        private val continuation: Continuation<DataState<PermissionKey>>,
        private val request: PermissionRequest
    ) : DialogOptions.DialogListener {
        override fun onButtonClick(dialog: DialogOptions<*, *>, button: DialogButton) {

            // Dismissed before resuming, so the dialog closes whichever button was pressed.
            dialogView.dismiss()

            when (button.id) {
                1 -> {
                    // Declining reports Denied with an empty list, which handleDenied reads as
                    // nothing left to follow up.
                    continuation.resume(Result2.Success(1, "", PermissionKey.Denied(emptyList())))
                    this@PermissionRequestHandler.log(LogLevel.DEBUG, "❌ User denied in Dear Gamer dialog")
                }

                // onButtonClick cannot suspend, so a new main-thread coroutine runs
                // requestPermissions and hands its result to the waiting showExplanation. A button
                // id other than 1 or 2 resumes nothing.
                2 -> CoroutineScope(getDispatcher()).launch {
                    continuation.resume(requestPermissions(request))
                    this@PermissionRequestHandler.log(LogLevel.DEBUG, "✅ User accepted in Dear Gamer, proceeding to request")
                }
            }
        }
    }

    /**
     * Resolves showDenyDialog; execute returns its value directly, so a retry that is denied again
     * does not pass through handleDenied a second time.
     */
    private inner class DenyDialogListener(
        private val dialogView: ViewBase,
        private val continuation: Continuation<DataState<PermissionKey>>,
        private val deniedList: MutableList<String>,
        private val request: PermissionRequest
    ) : DialogOptions.DialogListener {
        override fun onButtonClick(dialog: DialogOptions<*, *>, button: DialogButton) {

            dialogView.dismiss()
            when (button.id) {
                1 -> {
                    continuation.resume(Result2.Success(1, "", PermissionKey.Denied(deniedList)))
                }

                2 -> CoroutineScope(getDispatcher()).launch {
                    // The retry re-narrows the original request's full list with the current
                    // config, the same way initialResult does, rather than asking only for
                    // deniedList.
                    val gameConfig = getDataStoreNonBlocking(gameConfig)
                    val filteredPermissions =
                        PermissionHelper.getPermissionsToRequest(request.activity, request.lstPermissions, gameConfig)
                    val newRequest = PermissionRequest(request.activity, filteredPermissions)
                    continuation.resume(requestPermissions(newRequest))
                }
            }
        }
    }
}
