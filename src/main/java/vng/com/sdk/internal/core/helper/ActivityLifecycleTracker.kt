/*
 * Keeps a live list of the app's activities and reacts to their lifecycle once it is registered
 * with the Application. Creating an activity appends it and starts a per-activity job that may ask
 * for notification permission after the migration manager reports a migrated state; destroying it
 * removes the activity and cancels that job. Resume and pause move a count of resumed activities.
 * When a stop leaves that count at zero, a unique background work request is enqueued once, until
 * an activity starts again. Other code reads the newest living activity through the top-activity
 * accessors.
 */
package vng.com.sdk.internal.core.helper

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler

import androidx.activity.ComponentActivity
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import vng.com.sdk.internal.AndroidUtils
import vng.com.sdk.internal.ApplicationContextQualifier
import vng.com.sdk.internal.NotificationTracker
import vng.com.sdk.internal.PermissionKey
import vng.com.sdk.internal.PermissionUseCase
import vng.com.sdk.internal.RequestExecutor
import vng.com.sdk.internal.Result2
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.UserMigrationManager
import vng.com.sdk.internal.core.domain.usecases.interfaces.PermissionUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger.LogCategory
import vng.com.sdk.internal.core.ui.activities.main.MainActivity

/**
 * One instance is shared through injection, so the list and counters below are app-wide state;
 * activity lifecycle callbacks arrive on the main thread, which is where they are changed.
 */
@Singleton
class ActivityLifecycleTracker @Inject constructor(
    @ApplicationContextQualifier private val context: Context,
    private val migrationManager: UserMigrationManager
) : Application.ActivityLifecycleCallbacks, ComponentCallbacks {
    /**
     * Set by the inject call in registerCallbacks, not by the constructor, so reading it before
     * registerCallbacks throws an uninitialized-property exception.
     */
    @Inject
    lateinit var permissionUseCase: PermissionUseCase

    /**
     * Living activities in creation order, so the last entry is the most recently created one not
     * yet destroyed, whether or not it is in front.
     */
    private val activities = ArrayList<Activity>()
    /**
     * One job per living activity, owning both flows started in onActivityCreated.
     */
    private val migrationJobs = HashMap<Activity, Job>()
    /**
     * Resumes minus pauses; zero means no activity is currently resumed.
     */
    private var activityReferences: Int = 0
    /**
     * Latch so that a run of stops schedules the worker only once; the next start clears it.
     */
    private var isStartService: Boolean = false

    /**
     * Injection must come first so permissionUseCase is set before any callback can fire.
     */
    fun registerCallbacks() {
        SdkCore.getInstance().passSdkComponent.subcomponentBuilder().build().inject(this)
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(this)
        (context.applicationContext as Application).registerComponentCallbacks(this)
    }

    fun getActivityCount(): Int {
        return activities.size
    }

    fun getTopActivity(): Activity? {
        return activities.lastOrNull()
    }

    /** The top activity, null when none is alive (callers then use the SDK's app context). */
    val activityContext: Context? get() = getTopActivity()

    fun currentContext(): Context? = activityContext

    /** The top activity, null when none is alive; read as a property or called. */
    val currentActivity: Activity? get() = getTopActivity()
    fun currentActivity(): Activity? = getTopActivity()

    /**
     * Tracks the activity, then collects migration state on the main dispatcher for as long as the
     * activity's job lives; each emission of true runs the check below again.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
        SdkLogger.debug(
            LogCategory.ui,
            "Activity created: $activity, activities count: ${activities.size}," +
                " migrated: ${migrationManager.observeMigrationState()}"
        )
        // A supervisor job keeps a failure in the permission collection from cancelling the
        // migration collection, and the reverse; onActivityDestroyed cancels it.
        val job = SupervisorJob()
        migrationJobs[activity] = job
        migrationManager
            .observeMigrationState()
            .onEach { migrated ->
                if (migrated) {
                    SdkLogger.debug(
                        LogCategory.core,
                        "Activity created, skipDearGamer: ${AndroidUtils.getMetaData<Boolean>(
                            activity, "vng.sdk.SkipDearGamer")}, " +
                            "isComponentActivity: ${activity is ComponentActivity}"
                    )

                    // Only activities whose manifest metadata sets this flag to true, on Android
                    // 13 or later where POST_NOTIFICATIONS is a runtime permission, reach the
                    // request; missing metadata yields null and skips it.
                    if (AndroidUtils.getMetaData<Boolean>(activity, "vng.sdk.SkipDearGamer") == true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (activity is ComponentActivity) {
                            SdkLogger.debug(LogCategory.permission, "Requesting POST_NOTIFICATIONS permission")
                            // The permission flow is collected on the IO dispatcher under the same
                            // job, so destroying the activity also stops it; only a Success result
                            // reaches NotificationTracker, and other results are dropped.
                            permissionUseCase.execute(
                                PermissionUseCaseParam(
                                    activity,
                                    mutableListOf(
                                        Manifest.permission.POST_NOTIFICATIONS
                                    ),
                                    true,
                                    true
                                )
                            ).onEach { result ->
                                when (result) {
                                    is Result2.Success -> {
                                        val permissionKey = RequestExecutor.executeRequest(result) as PermissionKey
                                        NotificationTracker.onNotificationOptOut(activity)
                                    }
                                    else -> {}
                                }
                            }.launchIn(CoroutineScope(Dispatchers.IO + job))
                        }
                    }
                }
            }
            .launchIn(CoroutineScope(Dispatchers.Main + job))
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
        // For an activity that was never recorded, remove returns null and nothing is cancelled.
        migrationJobs.remove(activity)?.cancel()
        SdkLogger.debug(
            LogCategory.ui,
            "Activity destroyed: $activity, activities count: ${activities.size}"
        )
    }

    override fun onActivityPaused(activity: Activity) {
        // Example: with A resumed the count is 1; opening B pauses A (0) and then resumes B (1),
        // so A's later stop sees 1 and schedules nothing.
        activityReferences--
        SdkLogger.debug(
            LogCategory.ui,
            "Activity paused: $activity, activityReferences: $activityReferences, activities count: ${activities.size}"
        )
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity !is MainActivity) {
            // Posting to the decor view defers the overlay until the resume has finished, and
            // MainActivity never gets the overlay here.
            activity.window.decorView.post {
                showDialogIfAlive(activity)
            }
        }
        activityReferences++
        SdkLogger.debug(
            LogCategory.ui,
            "Activity resumed: $activity, activityReferences: $activityReferences, activities count: ${activities.size}"
        )
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // No-op
    }

    override fun onActivityStarted(activity: Activity) {
        // Any start reopens the latch, so the next time every activity stops the worker is
        // scheduled again.
        isStartService = false
        SdkLogger.debug(
            LogCategory.ui,
            "Activity started: $activity, activityReferences: $activityReferences, activities count: ${activities.size}"
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Waits 500 ms on the current thread's looper before passing the configuration change to
        // the overlay.
        Handler().postDelayed({
            AppInboxOverlay.onConfigurationChanged()
        }, 500)
    }

    override fun onLowMemory() {
        // No-op
    }

    override fun onActivityStopped(activity: Activity) {
        SdkLogger.debug(
            LogCategory.ui,
            "Activity stopped: $activity, activityReferences: $activityReferences, " +
                "activities count: ${activities.size}, isStartService: $isStartService"
        )

        // No resumed activity left: schedule the worker once until an activity starts again
        if (activityReferences == 0 && !isStartService) {
            isStartService = true
            // The stopping activity serves only as a Context for WorkManager.
            scheduleAppKilledWorker(activity)
        }
    }

    private fun scheduleAppKilledWorker(activity: Activity) {
        // Asks for expedited work; once the expedited quota is used up, the request still runs as
        // ordinary work instead of being rejected.
        val workRequest = OneTimeWorkRequest.Builder(AppKilledWorker::class.java)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .build()
        // Under the fixed unique name, REPLACE cancels any pending earlier request, so at most one
        // such request is queued.
        WorkManager.getInstance(activity)
            .enqueueUniqueWork("app_killed_worker", ExistingWorkPolicy.REPLACE, workRequest)
    }

    fun getMainActivity(): MainActivity? {
        // Searches from the end, so when several MainActivity instances are alive the newest is
        // returned; the result is null when none is alive.
        return activities.findLast { it is MainActivity } as? MainActivity
    }

    private fun showDialogIfAlive(activity: Activity) {
        // Skips an activity that began finishing or was destroyed between the post and its
        // execution.
        if (!activity.isFinishing && !activity.isDestroyed) {
            AppInboxOverlay.show(activity, isShowAgain = true)
        }
    }
}
