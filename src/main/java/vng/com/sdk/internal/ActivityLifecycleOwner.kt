/*
 * Listens to the callbacks of every activity in the application and passes on only those of its
 * own activity to the LifecycleRegistry that observers watch. The registry moves from CREATED
 * through start, resume, pause and stop, and reaches DESTROYED just before the callbacks are
 * removed.
 */
package vng.com.sdk.internal

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * The lifecycle of an activity that has none of its own (the game's plain Activity), followed
 * through the app's activity callbacks. Made in the activity's onCreate, so it starts CREATED.
 */
internal class ActivityLifecycleOwner(private val activity: Activity) : LifecycleOwner, Application.ActivityLifecycleCallbacks {

    override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.CREATED }

    init {
        activity.application.registerActivityLifecycleCallbacks(this)
    }

    private fun on(activity: Activity, event: Lifecycle.Event) {
        // Identity check: callbacks arrive for each activity of the app, and another activity's
        // events must not move this lifecycle.
        if (activity === this.activity) lifecycle.handleLifecycleEvent(event)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = on(activity, Lifecycle.Event.ON_START)

    override fun onActivityResumed(activity: Activity) = on(activity, Lifecycle.Event.ON_RESUME)

    override fun onActivityPaused(activity: Activity) = on(activity, Lifecycle.Event.ON_PAUSE)

    override fun onActivityStopped(activity: Activity) = on(activity, Lifecycle.Event.ON_STOP)

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        on(activity, Lifecycle.Event.ON_DESTROY)
        // Unregistering only after ON_DESTROY lets observers see that event; without it the
        // application would keep this owner and its activity reachable.
        if (activity === this.activity) activity.application.unregisterActivityLifecycleCallbacks(this)
    }
}
