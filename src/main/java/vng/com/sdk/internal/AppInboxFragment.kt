/*
 * Shows the app inbox as a dialog-sized screen with one tab per category, paged by a ViewPager2.
 * Setup hides the root and asks the view model to refresh, and observeState then receives
 * (isPartialResult, result) pairs from the view model's shared flow. A full result builds a new
 * InboxPagerAdapter, hands it to the view model, reveals the view and rebinds the tab mediator,
 * while a partial result only rewrites the selected tab's label. The label list and the Ref
 * holding the categories are shared with the adapter, so both index them by the same position.
 */
package vng.com.sdk.internal

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R
import vng.com.sdk.internal.core.data.models.ApolloAppInboxCategoryData
import vng.com.sdk.internal.core.ui.activities.main.MainActivity

internal class AppInboxFragment : BaseFragment<TabbedPagerBinding, ApolloAppInboxViewModel>() {

    private var tabMediator: TabLayoutMediator? = null

    override fun inflateBinding(inflater: LayoutInflater): TabbedPagerBinding {
        // Hand-written view binding: id always holds the last child looked up, so when a check
        // fails the thrown message names exactly the missing view; the title view is required but
        // not kept in the binding.
        val view = inflater.inflate(R.layout.sdk_fragment_app_inbox, null, false)
        var id = R.id.imgClose
        val image = ViewBindings.findChildViewById<ImageView>(view, id)
        if (image != null) {
            id = R.id.pager
            val pager = ViewBindings.findChildViewById<ViewPager2>(view, id)
            if (pager != null) {
                id = R.id.tabLayout
                val tabs = ViewBindings.findChildViewById<TabLayout>(view, id)
                if (tabs != null) {
                    id = R.id.title
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                        return TabbedPagerBinding(view as ConstraintLayout, image, pager, tabs)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass(): Class<ApolloAppInboxViewModel> =
        ApolloAppInboxViewModel::class.java

    override val isCloseable: Boolean
        get() = true

    override fun getDialogWidth(): Int {
        val rotation = baseActivity?.let { AndroidUtils.getActivityRotation(it) }
        val percentageSmall = 60
        val percentageNormal = 70
        val percentageLarge = 85

        // Rotation 1 uses 60% and rotation 2 uses 85%, and anything else, including null when
        // there is no activity, uses 70%; e.g. rotation 2 with a display width of 1080 gives 1080
        // * 85 / 100 = 918.
        val percentage = when (rotation) {
            1 -> percentageSmall
            2 -> percentageLarge
            else -> percentageNormal
        }

        val dimension = if (rotation == 2) {
            DisplayDimensions.displayWidth
        } else {
            DisplayDimensions.displayHeight
        }

        return dimension * percentage / 100
    }

    override fun getDialogHeight(): Int? {
        val rotation = baseActivity?.let { AndroidUtils.getActivityRotation(it) }
        val percentageSmall = 60
        val percentageNormal = 70
        val percentageLarge = 85

        // Mirrors getDialogWidth: the percentages for rotations 1 and 2 swap, and displayHeight is
        // measured only for rotation 2; integer division truncates, so 70% of 1001 gives 700.
        val percentage = when (rotation) {
            1 -> percentageLarge
            2 -> percentageSmall
            else -> percentageNormal
        }

        val dimension = if (rotation == 2) {
            DisplayDimensions.displayHeight
        } else {
            DisplayDimensions.displayWidth
        }

        return dimension * percentage / 100
    }

    override fun setupListeners() {
        super.setupListeners()
        binding.image.setOnSafeClick { onCloseClicked(it) }
    }

    override fun setupViews() {
        super.setupViews()
        // Stays hidden until the first non-partial result in observeState makes it visible.
        binding.root.visibility = View.GONE
        viewModel.refresh()
    }

    override fun onDestroyView() {
        // Detaching the mediator and clearing the adapter before super drops the tab and page
        // references held by views that are being destroyed.
        tabMediator?.detach()
        tabMediator = null
        binding.pager.adapter = null
        super.onDestroyView()
    }

    override fun observeState() {
        super.observeState()

        viewModel.sharedResultFlow.onEach { (isPartialResult, inboxResult) ->

            val tabs = arrayListOf(ResourceStrings.get(R.string.sdk_all))
            val categoriesRef = Ref.ObjectRef<List<ApolloAppInboxCategoryData?>?>()
            if (inboxResult is Result2.Success<*>) {
                val result = RequestExecutor.executeRequest(inboxResult)
                if (result is List<*>) {
                    val categories = result.filterIsInstance<ApolloAppInboxCategoryData>()
                    tabs.clear()
                    // Each label is the description plus the total in brackets when positive, e.g.
                    // description News with total 3 gives News (3); an empty category list leaves
                    // no tabs at all.
                    tabs.addAll(categories.map { data ->
                        StringBuilder().apply {
                            append(data.description)
                            if (data.total > 0) append(" (${data.total})")
                        }.toString()
                    })
                    categoriesRef.element = categories
                }
            }

            if (!isPartialResult) {
                val adapter = InboxPagerAdapter(this, categoriesRef, tabs)
                (baseActivity as? MainActivity)?.let { activity ->
                    val charcoalAlpha = ContextCompat.getColor(
                        activity.binding.rootView.context,
                        R.color.sdk_grey_600_alpha_50
                    )
                    activity.binding.rootView.setBackgroundColor(charcoalAlpha)
                }
                binding.root.visibility = View.VISIBLE
                binding.pager.adapter = adapter
                viewModel.adapter = adapter

                // The previous mediator is detached first so only one mediator drives the tabs and
                // the pager.
                tabMediator?.detach()
                tabMediator = TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
                    val view = layoutInflater.inflate(R.layout.sdk_layout_app_inbox_tab, null, false)
                        ?: throw NullPointerException("rootView")
                    val textView = view as TextView
                    val binding = TextViewBinding(textView, textView)
                    binding.secondaryText.run {
                        // A blank label leaves the inflated default text; the binding goes into
                        // the tag so later partial results can find and update it.
                        if (tabs.getOrNull(position)?.trim()?.isNotEmpty() == true) text = tabs[position]
                    }
                    tab.customView = binding.root
                    tab.tag = binding
                }.also { it.attach() }
            }

            // Runs for partial and full results alike: the selected tab's text is rewritten only
            // when its label is non-blank and differs, e.g. a new count for the open category.
            val index = binding.tabs.selectedTabPosition
            tabs.getOrNull(index)?.apply {
                if (trim().isEmpty()) return@apply

                binding.tabs.getTabAt(index)?.let { tab ->
                    val viewBinding = tab.tag as? TextViewBinding ?: return@let
                    if (viewBinding.secondaryText.text != this) {
                        viewBinding.secondaryText.text = this
                    }
                }
            }

        }.collectFlow(viewScope)
    }

    override fun injectDependencies(injectionComponent: InjectionComponent) {
        injectionComponent.inject(this)
    }

    private fun onCloseClicked(view: View) {
        // Dispatches an empty result under the show_app_inbox key before the activity is finished.
        baseActivity?.let { activity ->
            ReceiverRegistry.getInstance(activity).dispatch(ResultHolder<Unit>(), "show_app_inbox")
            baseActivity?.finish()
        }
    }

    /**
     * Unlike setupViews, this passes true to refresh; the outcome arrives through observeState.
     */
    fun refreshInbox() {
        viewModel.refresh(true)
    }
}
