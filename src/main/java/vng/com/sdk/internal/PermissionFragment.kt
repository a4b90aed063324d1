package vng.com.sdk.internal

import android.view.LayoutInflater
import android.widget.FrameLayout
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R

/**
 * The permission screen: asks for the permissions of its arguments ("permissions", and the game's
 * flags PermissionRequestBundleInitializer puts) through PermissionViewModel, then hands the
 * outcome to the "permissions_result" receiver as (all granted, asked by the game) and closes.
 */
internal class PermissionFragment : BaseFragment<FrameLayoutBinding2, PermissionViewModel>() {

    override fun inflateBinding(inflater: LayoutInflater) =
        FrameLayoutBinding2(inflater.inflate(R.layout.sdk_fragment_permission, null, false) as FrameLayout)

    override fun getViewModelClass() = PermissionViewModel::class.java

    override fun injectDependencies(injectionComponent: InjectionComponent) = injectionComponent.inject(this)

    override fun observeState() {
        super.observeState()
        viewModel.results.onEach { result ->
            if (result == Result2.Idle || result == Result2.Loading) return@onEach
            val granted = (result as? Result2.Success)?.data == PermissionKey.AllGranted
            activity?.also {
                ReceiverRegistry.getInstance(it)
                    .dispatch(ResultHolder(Pair(granted, viewModel.checkGameRequestPermission)), EventNames.PERMISSIONS_RESULT)
                it.finish()
            }
        }.launchIn(viewScope)
    }

    override fun setupListeners() {
        super.setupListeners()
        baseActivity?.let { viewModel.requestPermissions(it) }
    }
}
