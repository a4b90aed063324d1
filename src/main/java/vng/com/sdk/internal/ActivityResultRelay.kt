package vng.com.sdk.internal

import android.app.Activity
import android.app.Fragment
import android.content.Intent

/**
 * A view-less platform fragment put on the host activity so that a social SDK that starts its
 * screen for a result through a fragment gets that result back: the SDK activities forward no
 * onActivityResult. The result goes to [onResult] once; a relay restored by the system has none
 * and drops it.
 */
@Suppress("DEPRECATION")
class ActivityResultRelay : Fragment() {
    var onResult: ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        onResult?.invoke(requestCode, resultCode, data)
    }

    companion object {
        /** Adds a relay under [tag] (replacing the one a previous login left) and returns it. */
        fun attach(activity: Activity, tag: String, onResult: (Int, Int, Intent?) -> Unit): ActivityResultRelay {
            val manager = activity.fragmentManager
            val transaction = manager.beginTransaction()
            manager.findFragmentByTag(tag)?.let { transaction.remove(it) }
            val relay = ActivityResultRelay().also { it.onResult = onResult }
            transaction.add(relay, tag).commitNow()
            return relay
        }

        fun detach(activity: Activity?, tag: String) {
            val manager = activity?.fragmentManager ?: return
            manager.findFragmentByTag(tag)?.let { manager.beginTransaction().remove(it).commitAllowingStateLoss() }
        }
    }
}
