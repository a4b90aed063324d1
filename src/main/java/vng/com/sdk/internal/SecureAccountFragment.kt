package vng.com.sdk.internal

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.SecureInfo

/**
 * Secures the logged-in account: opens a secure session for it, then offers one button per linking
 * screen (ZingID, email), each opened over this one with the session under "secure_channels". A
 * linked account hands the user back under "event_linking_account"; Cancel closes the session and
 * hands back none.
 */
internal class SecureAccountFragment : BaseFragment<TwoLinearLayoutBinding, SecureAccountViewModel3>() {

    /** The open secure session, null until the server opened it. */
    private var secureInfo: SecureInfo? = null

    /** The linking screens offered, each made anew when its button is tapped. */
    private val linkingScreens = listOf<() -> ViewProvider>(::ZingIdLinkingFragment, ::EmailLinkingFragment)

    override fun getViewModelClass() = SecureAccountViewModel3::class.java

    override fun injectDependencies(injectionComponent: InjectionComponent) = injectionComponent.inject(this)

    override fun inflateBinding(inflater: LayoutInflater): TwoLinearLayoutBinding {
        val root = inflater.inflate(R.layout.sdk_fragment_secure_account, null, false)
        return TwoLinearLayoutBinding(root as LinearLayout, root.requireChild(R.id.lltButtons))
    }

    override fun setupViews() {
        super.setupViews()
        if (secureInfo == null) viewModel.initSecureAccount()
    }

    /** The linking buttons once the session is open, then Cancel. */
    override fun renderButtons() {
        binding.contentLayout.removeAllViews()
        if (secureInfo != null) {
            linkingScreens.forEach { screen -> addButton(screen().label) { openLinking(screen() as Fragment) } }
        }
        addButton(getString(R.string.cancel)) { cancel() }
    }

    override fun observeState() {
        super.observeState()
        collectFlow(viewModel.secureInfoSharedFlow.onEach { state ->
            setLoading(state is Result2.Idle)
            state.onSuccess { _, _, info ->
                secureInfo = info
                renderButtons()
            }.onError { showMessage(it.message) { handBack(null) } }
        })
        // The session is closed (or was gone already): nothing was linked.
        collectFlow(viewModel.messageSharedFlow.onEach { (_, state) ->
            setLoading(state is Result2.Idle)
            if (state !is Result2.Idle) handBack(null)
        })
    }

    private fun addButton(label: String, onClick: () -> Unit) {
        binding.contentLayout.addView(Button(requireContext()).apply {
            text = label
            setOnSafeClick { onClick() }
        })
    }

    /**
     * Opens [screen] over this one, which stays beneath it; the screen comes back with is_back true
     * on Cancel, and false once the account is linked.
     */
    private fun openLinking(screen: Fragment) = pushFragment(
        screen,
        NavConfig(isAddFragment = true, hidePrevious = true, resultListener = FragmentResult(EventNames.EVENT_LINKING_ACCOUNT) { _, result ->
            if (!result.getBoolean("is_back")) secured()
        }),
        init = { putParcelable(SdkConstants2.SECURE_CHANNELS, secureInfo) }
    )

    /** A ZingID or email is now linked: the stored and current user are marked secured, as its next login reports it, and handed back. */
    private fun secured() {
        val user = viewModel.userConfig.getDataStoreBlocking().lastLoginInfo?.copy(secureAcnStatus = true)
        SdkCore.getInstance().keepUserInfo(user) { handBack(user) }
    }

    private fun cancel() {
        secureInfo?.secureId?.let { viewModel.invalidateSecureAccount(it) } ?: handBack(null)
    }

    /** Closes the screen and hands [userInfo], the account linked (null: none), to its receiver. */
    private fun handBack(userInfo: UserInfo?) {
        val activity = baseActivity ?: return
        activity.finish()
        ReceiverRegistry.getInstance(activity).dispatch(ResultHolder(userInfo), EventNames.EVENT_LINKING_ACCOUNT)
    }
}
