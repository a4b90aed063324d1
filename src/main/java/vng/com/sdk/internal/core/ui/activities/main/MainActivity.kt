package vng.com.sdk.internal.core.ui.activities.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import vng.com.sdk.R
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.FragmentArgsViewModel
import vng.com.sdk.internal.FragmentNavigator
import vng.com.sdk.internal.FrameLayoutBinding2
import vng.com.sdk.internal.ReceiverRegistry
import vng.com.sdk.internal.ResultHolder
import vng.com.sdk.internal.SdkConstants2
import vng.com.sdk.internal.SdkSubcomponent2
import vng.com.sdk.internal.core.ui.base.BaseActivity

/**
 * The activity that hosts the SDK's screens. Its intent names the fragment to show under
 * "fragment_class_name" and that fragment's arguments under "fragment_arguments" (the keys
 * FragmentArgsViewModel reads); [intentBuilder] makes that intent. The fragment is the first of
 * the activity's stack, in its content frame.
 */
class MainActivity : BaseActivity<FrameLayoutBinding2, FragmentArgsViewModel>() {

    override fun inflateBinding() = FrameLayoutBinding2(FrameLayout(this).apply { id = R.id.container })

    override fun getViewModelClass() = FragmentArgsViewModel::class.java

    override fun inject(builder: SdkSubcomponent2) = builder.inject(this)

    override fun createFragmentController() = FragmentNavigator(supportFragmentManager, R.id.container)

    override fun setupViews() {
        val name = viewModel.fragmentClassName ?: return
        // A first screen that hands its result back (navigate) hands it, under the request key its
        // opener put in its arguments, to the receiver of that key: the user under "user_info", or
        // none when it went back.
        viewModel.fragmentArguments?.getString("request_key")?.let { key ->
            supportFragmentManager.setFragmentResultListener(key, this) { _, result ->
                ReceiverRegistry.getInstance(this).dispatch(ResultHolder(result.getParcelable<UserInfo>("user_info")), key)
            }
        }
        // A recreated activity keeps the screens it had.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            pushFragment(supportFragmentManager.fragmentFactory.instantiate(classLoader, name),
                init = { viewModel.fragmentArguments?.let { putAll(it) } })
        }
    }

    /** The SDK's loading view over the screen; made on the first [showLoading] (true). */
    private var loadingView: View? = null

    /** Shows or hides the loading view over the screen's content. */
    fun showLoading(isLoading: Boolean) {
        val content = findViewById<ViewGroup>(android.R.id.content) ?: return
        if (isLoading && loadingView == null) {
            loadingView = layoutInflater.inflate(R.layout.sdk_loading_view, content, false).also { content.addView(it) }
        }
        loadingView?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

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
