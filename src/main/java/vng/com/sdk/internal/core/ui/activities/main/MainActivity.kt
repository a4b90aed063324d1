package vng.com.sdk.internal.core.ui.activities.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import vng.com.sdk.internal.SdkConstants2

/**
 * The activity that hosts the SDK's screens. Its intent names the fragment to show under
 * "fragment_class_name" and that fragment's arguments under "fragment_arguments" (the keys
 * FragmentArgsViewModel reads); [intentBuilder] makes that intent.
 */
class MainActivity : FragmentActivity() {

    class IntentBuilder {
        /** An intent for this activity showing [fragmentClass] with the arguments [init] puts. */
        fun build(context: Context, fragmentClass: Class<out Fragment>, init: (Bundle) -> Unit, flags: IntArray): Intent =
            Intent(context, MainActivity::class.java).apply {
                putExtra(SdkConstants2.FRAGMENT_CLASS_NAME, fragmentClass.name)
                putExtra(SdkConstants2.FRAGMENT_ARGUMENTS, Bundle().also(init))
                flags.forEach { addFlags(it) }
            }
    }

    companion object {
        @JvmField
        val intentBuilder = IntentBuilder()
    }
}
