package vng.com.sdk.internal

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import vng.com.sdk.internal.core.ui.base.BaseActivity

/**
 * Base Fragment cho SDK UI: inflates its ViewBinding, gets its ViewModel from the injected factory
 * and runs the setup hooks, in the same order as BaseActivity.
 */
abstract class BaseFragment<VB : ViewBinding, VM : ViewModel> : Fragment() {

    lateinit var binding: VB

    lateinit var viewModel: VM

    /** Set by ViewBindingInjector through the field, before the view model is created. */
    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    private var fragmentController: FragmentNavigator? = null

    // True while this fragment's view exists; FragmentNavigator reads it when a fragment comes back.
    private var viewRestored = false

    val baseActivity: BaseActivity<*, *>?
        get() = activity as? BaseActivity<*, *>

    /** Scope of the current view; work launched in it stops when the view is destroyed. */
    val viewScope: CoroutineScope
        get() = viewLifecycleOwner.lifecycleScope

    abstract fun inflateBinding(inflater: LayoutInflater): VB
    abstract fun getViewModelClass(): Class<VM>
    abstract fun injectDependencies(injectionComponent: InjectionComponent)

    private fun buildComponent(): InjectionComponent {
        val component = SdkCore.getInstance().passSdkComponent
        val builder = component.fragmentComponentBuilder()
            .activity(requireActivity())
            .module(ComponentModules)
            .build()

        return builder.newFragmentComponent(
            SavedStateModule(
                lifecycle,
                this@BaseFragment,
                arguments
            )
        )
    }

    override fun onAttach(context: Context) {
        // The factory must be injected before onCreateView reads it.
        injectDependencies(buildComponent())
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(inflater)
        @Suppress("UNCHECKED_CAST")
        viewModel = viewModelFactory.create(getViewModelClass()) as VM
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewRestored = true
        // The fragment controller is created once the view exists, so overrides can find their
        // container views. The setup hooks run after it.
        fragmentController = createFragmentController()
        setupViews()
        renderButtons()
        observeState()
        setupListeners()
    }

    override fun onDestroyView() {
        viewRestored = false
        super.onDestroyView()
    }

    open fun setupViews() {}

    /** Adds the screen's buttons, right after setupViews. */
    open fun renderButtons() {}

    /** The screen's layout id; null or -1 when inflateBinding builds the view itself. */
    open fun getLayoutId(): Int? = null

    /** True for the screens of a social channel's own login. */
    open fun isSocialFragment(): Boolean = false

    open fun observeState() {}

    open fun setupListeners() {}

    /** A fragment that hosts its own stack of child fragments returns its controller here. */
    internal open fun createFragmentController(): FragmentNavigator? = null

    internal fun getFragmentController(): FragmentNavigator? = fragmentController

    /**
     * Pushes on this fragment's own stack when it has one, otherwise on the activity's.
     */
    internal fun pushFragment(
        nextFragment: Fragment,
        navConfig: NavConfig = NavConfig(),
        init: Bundle.() -> Unit = {},
        navAnimation: NavAnimation = NavAnimation(),
    ) {
        fragmentController?.pushFragment(nextFragment, navConfig, init, navAnimation)
            ?: baseActivity?.pushFragment(nextFragment, navConfig, init, navAnimation)
            ?: SdkLogger.warn(SdkLogger.LogCategory.ui, "No fragment controller to push $nextFragment")
    }

    /** Goes back on this fragment's own stack, or on the activity's when it has none. */
    fun handleBackPressed(withAnimation: Boolean) {
        val controller = fragmentController
        if (controller == null || !controller.navigateBack(withAnimation)) {
            baseActivity?.handleBackPressed(withAnimation)
        }
    }

    /** Collects the flow in the given scope, by default the view's. */
    fun <T> collectFlow(flow: Flow<T>, scope: CoroutineScope = viewScope) {
        scope.launch { flow.collect {} }
    }

    @JvmName("collectFlowIn")
    fun <T> Flow<T>.collectFlow(scope: CoroutineScope = viewScope) = collectFlow(this, scope)

    /** The loading indicator is the host activity's. */
    fun showLoading(isLoading: Boolean) {
        (activity as? MainActivity)?.showLoading(isLoading)
    }

    fun setLoading(isLoading: Boolean) {
        showLoading(isLoading)
    }

    fun setContentVisible(isVisible: Boolean) {
        binding.root.isVisible = isVisible
    }

    fun isViewRestored(): Boolean = viewRestored

    /** True when the fragment consumed the back press; FragmentNavigator then keeps the stack. */
    open fun handleBackPress(): Boolean = false

    open fun onBackNavigated(backListener: Boolean, saveState: Boolean) {}

    open fun onNavigatedFrom() {}

    open fun onNavigatedTo() {}

    /** Called on the parent when a child fragment comes back without its view. */
    open fun onParentRestored(isRestore: Boolean) {}

    /** Size of this screen's window when the host shows it as a dialog; null keeps the host's. */
    open fun getDialogWidth(): Int? = null

    open fun getDialogHeight(): Int? = null

    /** True when the host dims what lies behind this screen. */
    open fun isOverlayEnabled(): Boolean = false

    /** True when the system back does nothing on this screen. */
    open fun isBackDisabled(): Boolean = false

    /** True when this screen has its own close button. */
    open val isCloseable: Boolean get() = false
}
