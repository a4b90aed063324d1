/*
 * Runs one social request chosen by the view model's action and hands its outcome to listeners on
 * EventHub. setupListeners starts one of four view-model requests, and observeState collects the
 * four matching result flows in viewScope. Each success or error is dispatched under a fixed key
 * (get_profile, get_friends, invite_friends or share_photo), and then the host activity is
 * finished. So one request produces at most one delivered result before the screen closes.
 */
package vng.com.sdk.internal

import android.view.LayoutInflater
import android.widget.FrameLayout
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.core.ui.fragments.social.SocialAction
import vng.com.sdk.internal.core.ui.fragments.social.SocialViewModel

internal class SocialFragment : BaseFragment<FrameLayoutBinding2, SocialViewModel>() {

    private fun loadProfile() {
        viewModel.requestGetProfile()
    }

    private fun loadFriends() {
        viewModel.requestGetFriends()
    }

    private fun inviteFriends() {
        viewModel.requestInviteFriend()
    }

    private fun sharePhoto() {
        viewModel.requestPostFeed()
    }

    override fun observeState() {
        super.observeState()
        arrayOf(
            viewModel.flowGetProfile.onEach {
                // Success values go through RequestExecutor.executeRequest and are cast to the
                // type the key promises; a value of another type throws ClassCastException. States
                // other than Success, Failure or Denied are skipped and leave the activity open.
                when (it) {
                    is Result2.Success -> sendResult(
                        "get_profile",
                        RequestExecutor.executeRequest(it) as SocialUserInfo
                    )

                    is Result2.Failure -> sendStringResult("get_profile", it.detail.message)
                    is Result2.Denied -> sendStringResult("get_profile", it.detail.message)
                    else -> return@onEach
                }
            },
            viewModel.flowGetFriend.onEach {
                when (it) {
                    is Result2.Success -> sendResult(
                        "get_friends",
                        RequestExecutor.executeRequest(it) as List<SocialUserInfo>
                    )

                    is Result2.Failure -> sendStringResult("get_friends", it.detail.message)
                    is Result2.Denied -> sendStringResult("get_friends", it.detail.message)
                    else -> return@onEach
                }
            },
            viewModel.flowInviteFriend.onEach {
                when (it) {
                    is Result2.Success -> sendResult("invite_friends", RequestExecutor.executeRequest(it) as List<String>)
                    is Result2.Failure -> sendStringResult("invite_friends", it.detail.message)
                    is Result2.Denied -> sendStringResult("invite_friends", it.detail.message)
                    else -> return@onEach
                }
            },
            viewModel.flowPostFeed.onEach {
                when (it) {
                    is Result2.Success -> sendResult("share_photo", it.data)
                    is Result2.Failure -> sendStringResult("share_photo", it.detail.message)
                    is Result2.Denied -> sendStringResult("share_photo", it.detail.message)
                    else -> return@onEach
                }
            }
        ).forEach { it.launchIn(viewScope) }
    }

    override fun setupListeners() {
        super.setupListeners()

        // Any other action starts no request, so no flow emits and nothing is dispatched.
        when (viewModel.action) {
            is SocialAction.GET_PROFILE -> loadProfile()
            is SocialAction.GET_FRIENDS -> loadFriends()
            is SocialAction.INVITE_FRIENDS -> inviteFriends()
            is SocialAction.SHARE_TO_SOCIAL -> sharePhoto()
            else -> {}
        }
    }

    override fun getViewModelClass(): Class<SocialViewModel> = SocialViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater): FrameLayoutBinding2 {
        // The layout is inflated without a parent, and the cast requires its root view to be a
        // FrameLayout.
        val view = inflater.inflate(R.layout.sdk_fragment_social, null, false)
        return FrameLayoutBinding2(view as FrameLayout)
    }

    override fun injectDependencies(injectionComponent: InjectionComponent) {
        injectionComponent.inject(this)
    }

    /**
     * When the fragment is detached, activity is null, so the result is neither dispatched nor
     * followed by finish.
     */
    private fun sendResult(key: String, data: Any?) {
        activity?.also {
            EventHub.getInstance(it).dispatch(ResultData(value = data), key)
            it.finish()
        }
    }

    /**
     * Error text goes into ResultData's label instead of the value field that sendResult fills,
     * under the same key.
     */
    private fun sendStringResult(key: String, data: String) {
        activity?.also {
            EventHub.getInstance(it).dispatch(ResultData<Any>(label = data), key)
            it.finish()
        }
    }

}
