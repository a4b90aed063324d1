/*
 * Shared base for SDK screens. attachBaseContext injects dependencies, may override the display
 * density and wraps the context through the language manager. onCreate injects again, inflates the
 * binding, builds the view model from the injected factory and installs an optional fragment
 * navigator. It then runs the hooks in order: views, observers, listeners. Subclasses supply the
 * binding, the view-model class and the injection. Back presses go to the navigator first and
 * reach the default handling only when the navigator declines.
 */
package vng.com.sdk.internal.core.ui.base

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.DisplayMetrics.DENSITY_260
import android.util.DisplayMetrics.DENSITY_280
import android.util.DisplayMetrics.DENSITY_340
import android.util.DisplayMetrics.DENSITY_360
import android.util.DisplayMetrics.DENSITY_400
import android.util.DisplayMetrics.DENSITY_420
import android.util.DisplayMetrics.DENSITY_440
import android.util.DisplayMetrics.DENSITY_560
import android.util.DisplayMetrics.DENSITY_HIGH
import android.util.DisplayMetrics.DENSITY_LOW
import android.util.DisplayMetrics.DENSITY_MEDIUM
import android.util.DisplayMetrics.DENSITY_TV
import android.util.DisplayMetrics.DENSITY_XHIGH
import android.util.DisplayMetrics.DENSITY_XXHIGH
import android.util.DisplayMetrics.DENSITY_XXXHIGH
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import javax.inject.Inject
import kotlin.math.min
import vng.com.sdk.internal.AndroidUtils
import vng.com.sdk.internal.ComponentModules
import vng.com.sdk.internal.FragmentNavigator
import vng.com.sdk.internal.LanguageManager
import vng.com.sdk.internal.NavAnimation
import vng.com.sdk.internal.NavConfig
import vng.com.sdk.internal.SavedStateModule
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.SdkSubcomponent2
import vng.com.sdk.internal.UseCaseGroup
import vng.com.sdk.internal.ViewModelFactory
import vng.com.sdk.internal.core.helper.SdkLogger

/**
 * Base Activity cho SDK UI.
 */
abstract class BaseActivity<VB : ViewBinding, VM : UseCaseGroup> : FragmentActivity() {

    /**
     * Ascending density constants (120 up to 640 dpi) that selectDensity scans for the first value
     * above its input; the two lists below add 260 and 340 (API 25) and 440 (API 28).
     */
    private val densityBucketsLegacy = intArrayOf(
        DENSITY_LOW,
        DENSITY_MEDIUM,
        DENSITY_TV,
        DENSITY_HIGH,
        DENSITY_280,
        DENSITY_XHIGH,
        DENSITY_360,
        DENSITY_400,
        DENSITY_420,
        DENSITY_XXHIGH,
        DENSITY_560,
        DENSITY_XXXHIGH
    )
    private val densityBucketsApi25 = intArrayOf(
        DENSITY_LOW,
        DENSITY_MEDIUM,
        DENSITY_TV,
        DENSITY_HIGH,
        DENSITY_260,
        DENSITY_280,
        DENSITY_XHIGH,
        DENSITY_340,
        DENSITY_360,
        DENSITY_400,
        DENSITY_420,
        DENSITY_XXHIGH,
        DENSITY_560,
        DENSITY_XXXHIGH
    )
    private val densityBucketsApi28 = intArrayOf(
        DENSITY_LOW,
        DENSITY_MEDIUM,
        DENSITY_TV,
        DENSITY_HIGH,
        DENSITY_260,
        DENSITY_280,
        DENSITY_XHIGH,
        DENSITY_340,
        DENSITY_360,
        DENSITY_400,
        DENSITY_420,
        DENSITY_440,
        DENSITY_XXHIGH,
        DENSITY_560,
        DENSITY_XXXHIGH
    )

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException, as does
     * reading viewModel.
     */
    lateinit var binding: VB
    private var fragmentController: FragmentNavigator? = null

    lateinit var viewModel: VM

    @Inject
    internal lateinit var factory: ViewModelFactory

    /**
     * Read at the end of attachBaseContext, so it must be injected there, before onCreate's own
     * injection runs.
     */
    @Inject
    lateinit var localeHelper: LanguageManager

    abstract fun inflateBinding(): VB
    abstract fun getViewModelClass(): Class<VM>
    abstract fun inject(builder: SdkSubcomponent2)

    /**
     * Builds a fresh subcomponent on every call, so attachBaseContext and onCreate each get their
     * own. The intent's extras are passed as they are and may be null.
     */
    private fun buildComponent(): SdkSubcomponent2 {
        val component = SdkCore.getInstance().passSdkComponent
        val builder = component.fragmentComponentBuilder()
            .activity(this@BaseActivity)
            .module(ComponentModules)
            .build()

        return builder.newFragmentComponent(
            SavedStateModule(
                lifecycle,
                this@BaseActivity,
                intent?.extras
            )
        )
    }

    override fun attachBaseContext(baseContext: Context) {
        var context: Context = baseContext
        // Injection comes first because localeHelper is needed before this method returns.
        inject(buildComponent())

        val resources = baseContext.resources
        val displayMetrics = resources.displayMetrics
        // A copy, so the density change below does not alter the base context's own configuration.
        val configuration = Configuration(resources.configuration)
        SdkLogger.debug(
            SdkLogger.LogCategory.ui,
            "Attaching base context, current density: ${configuration.densityDpi}, width: ${displayMetrics.widthPixels}"
        )

        // The density is recomputed only when the current density differs from the device's stable
        // density; otherwise the base context is only language-wrapped.
        if (displayMetrics.densityDpi != DisplayMetrics.DENSITY_DEVICE_STABLE) {
            SdkLogger.debug(
                SdkLogger.LogCategory.ui,
                "Device supports screen resolution changes"
            )
            // Stable density as a scale factor, e.g. 420 dpi gives 2.625.
            val defaultDensity = DisplayMetrics.DENSITY_DEVICE_STABLE / 160f
            val widthScreen = AndroidUtils.getPrimaryScreenSide(baseContext)
            val heightScreen = AndroidUtils.getLandscapeAwareSize(baseContext)
            SdkLogger.debug(
                SdkLogger.LogCategory.ui,
                "widthScreen: $widthScreen"
            )
            SdkLogger.debug(
                SdkLogger.LogCategory.ui,
                "heightScreen: $heightScreen"
            )
            // Pixels turned into dp at the stable density, e.g. 1080 / 2.625 ≈ 411 dp.
            val defaultWidthDp = widthScreen / defaultDensity
            SdkLogger.debug(
                SdkLogger.LogCategory.ui,
                "Default density: $defaultDensity, default screen width: $defaultWidthDp dp"
            )
            val defaultHeightDp = heightScreen / defaultDensity
            SdkLogger.debug(
                SdkLogger.LogCategory.ui,
                "Default density: $defaultDensity, default screen height: $defaultHeightDp dp"
            )
            // On API 28, a width of 411 gives 420. A height of 845 passes every bucket, so it
            // falls back to min(current density, stable density).
            val widthDensity = selectDensity(defaultWidthDp.toInt(), configuration.densityDpi)
            val heightDensity = selectDensity(defaultHeightDp.toInt(), configuration.densityDpi)
            // The smaller result wins, e.g. min(420, 420) = 420 when the current density is 480
            // and the stable density is 420.
            configuration.densityDpi = min(widthDensity, heightDensity)
            SdkLogger.debug(
                SdkLogger.LogCategory.ui,
                "Set density: ${configuration.densityDpi}, width: $widthDensity, height: $heightDensity"
            )
            context = baseContext.createConfigurationContext(configuration)
        }

        // Language wrapping applies on both paths, over the density-adjusted context when there is
        // one.
        super.attachBaseContext(localeHelper.wrapContext(context))
    }

    fun getBackStackDepth(): Int {
        // Reports 0 when the subclass supplies no navigator.
        return fragmentController?.stackSize ?: 0
    }

    internal fun getFragmentController(): FragmentNavigator? {
        return fragmentController
    }

    override fun onBackPressed() {
        // With no navigator, the press is consumed and nothing happens.
        fragmentController?.let { controller ->
            if (!controller.navigateBack(false)) {
                super.onBackPressed()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies the system language on every configuration change.
        localeHelper.setLanguageContext(this, localeHelper.getSystemLanguage(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate so that factory is ready. binding and viewModel are both
        // set before createFragmentController and the hooks run.
        inject(buildComponent())
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        viewModel = factory.create(getViewModelClass()) as VM
        setContentView(binding.root)
        fragmentController = createFragmentController()
        setupViews()
        setupObservers()
        setupListeners()
    }

    /**
     * Returns the first bucket strictly greater than density, so an exact match moves up one
     * bucket (420 gives 440 on API 28). Past the last bucket it returns the fallback, capped at
     * the stable density.
     */
    private fun selectDensity(density: Int, fallback: Int): Int {
        val buckets = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> densityBucketsApi28
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 -> densityBucketsApi25
            else -> densityBucketsLegacy
        }
        for (bucket in buckets) {
            if (density < bucket) return bucket
        }
        SdkLogger.debug(
            SdkLogger.LogCategory.ui,
            "Density exceeds available options, using default: ${min(fallback, DisplayMetrics.DENSITY_DEVICE_STABLE)}"
        )
        return min(fallback, DisplayMetrics.DENSITY_DEVICE_STABLE)
    }

    /**
     * Forwards to the navigator; without one, it only logs a warning and the fragment is not
     * shown.
     */
    internal fun pushFragment(
        nextFragment: Fragment,
        navConfig: NavConfig = NavConfig(),
        init: Bundle.() -> Unit = {},
        navAnimation: NavAnimation = NavAnimation(),
    ) {
        fragmentController?.pushFragment(nextFragment, navConfig, init, navAnimation)
            ?: SdkLogger.warn(SdkLogger.LogCategory.ui, "Fragment controller not initialized")
    }

    fun handleBackPressed(withAnimation: Boolean, removeCurrent: Boolean = true) {
        fragmentController?.let { controller ->
            if (!controller.navigateBack(withAnimation, removeCurrent)) {
                // Calls the platform handling directly and bypasses this class's onBackPressed
                // override.
                super.onBackPressed()
            }
        }
    }

    open fun setupViews() {}

    open fun setupObservers() {}

    open fun setupListeners() {}

    /**
     * The default of null turns off fragment navigation, pushFragment and back-stack depth.
     */
    internal open fun createFragmentController(): FragmentNavigator? = null
}
