/*
 * Shows the inbox list, calls onRetry on every resume and collects two view-model flows in
 * viewScope. Each emitted in-app message is recorded as opened and then shown in an
 * InAppMessageFragment. A true refresh signal is passed up to the parent inbox fragment.
 */
package vng.com.sdk.internal

import android.view.LayoutInflater
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.internal.core.data.models.InAppMessageModel

internal class AppInboxFragment2: BaseFragment<DualRecyclerBinding, InboxViewModel>() {
    override fun injectDependencies(injectionComponent: InjectionComponent) {
        injectionComponent.inject(this)
    }

    override fun inflateBinding(inflater: LayoutInflater) =
        DualRecyclerBinding.inflate(inflater)

    override fun setupViews() {
        super.setupViews()
        binding.list.addItemDecoration(InboxItemDecoration())
        // The adapter comes straight from the view model's viewState, so this fragment holds no
        // list data of its own.
        binding.list.adapter = viewModel.viewState
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first one.
        viewModel.onRetry()
    }

    override fun observeState() {
        super.observeState()
        viewModel.inAppMessages.onEach { message: InAppMessageModel ->
            // Track open inapp message
            NotificationTracker.onNotificationOpen(
                TrackingType2.IN_APP,
                message.toMap()
            )

            // Show message
            pushFragment(
                InAppMessageFragment(),
                NavConfig(isAddFragment = false),
                init = {
                putParcelable("in_app_message_data", message)
                putBoolean("is_from_app_inbox", true)
            })
        }.launchIn(viewScope)

        viewModel.refreshState.onEach { isRefreshing ->
            if (isRefreshing) {
                (parentFragment as? AppInboxFragment)?.refreshInbox()
            }
        }.launchIn(viewScope)
    }

    override fun getViewModelClass(): Class<InboxViewModel> =
        InboxViewModel::class.java
}
