package vng.com.sdk.internal.core.ui.activities.exception

import android.app.Activity
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView

/**
 * Shown by CrashHandler after an SDK exception (PassException) ended the app: it shows the stack
 * trace that came as the CRASH_MESSAGE extra.
 */
class ExceptionActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val message = intent?.getStringExtra("CRASH_MESSAGE").orEmpty()
        val padding = (16 * resources.displayMetrics.density).toInt()
        setContentView(ScrollView(this).apply {
            addView(TextView(this@ExceptionActivity).apply {
                text = message
                setPadding(padding, padding, padding, padding)
                setTextIsSelectable(true)
            })
        })
    }
}
