package vng.com.sdk.internal.core.ui.fragments.empty

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import vng.com.sdk.internal.AdEvent
import vng.com.sdk.internal.ComponentModules
import vng.com.sdk.internal.EventNames
import vng.com.sdk.internal.ReceiverRegistry
import vng.com.sdk.internal.Result2
import vng.com.sdk.internal.ResultHolder
import vng.com.sdk.internal.SavedStateModule
import vng.com.sdk.internal.SdkConstants2
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.ViewModelFactory

/**
 * The SDK's host for the work that has no screen of its own. Its intent carries an [EmptyAction]
 * under "empty_action" (which [EmptyViewModel] reads); the host runs that action's handler, hands
 * the first result to the receiver registered under the result's EventNames key, and closes. A
 * refused request reaches the receiver as an empty holder with the error's text as its label; a
 * refused IronSource init as [AdEvent.InitFailed], a rewarded video refused unrun as [AdEvent.Loaded]
 * (the listener's failed()).
 */
class EmptyActivity : FragmentActivity() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: EmptyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        SdkCore.getInstance().passSdkComponent.fragmentComponentBuilder().activity(this).module(ComponentModules).build()
            .newFragmentComponent(SavedStateModule(lifecycle, this, intent?.extras)).inject(this)
        super.onCreate(savedInstanceState)
        viewModel = viewModelFactory.create(EmptyViewModel::class.java)
        val action = intent?.getSerializableExtra(SdkConstants2.EMPTY_ACTION) as? EmptyAction ?: return finish()
        // Collecting starts before the handler runs: the view model's flows keep no result.
        deliver(viewModel.translateFlow, EventNames.EVENT_TRANSLATE)
        deliver(viewModel.aiHelpFlow, EventNames.AI_HELP)
        deliver(viewModel.ironSourceFlow, EventNames.INIT_IRON_SOURCE) { error, result ->
            when (action) {
                is EmptyAction.InitIronSourceAction -> AdEvent.InitFailed(error)
                // Refused before it ran (no signed-in user); the use case tells the listener of the others.
                is EmptyAction.IronSourceShowRewardVideo -> AdEvent.Loaded.takeIf { result is Result2.Unavailable }
                else -> null
            }
        }
        deliver(viewModel.metaAudienceNetworkFlow, EventNames.META_AUDIENCE_NETWORK)
        deliver(viewModel.eventButtonDataFlow, EventNames.EVENT_BUTTON)
        lifecycleScope.launch {
            viewModel.secureAcnFlow.first().let { send(ResultHolder(it), EventNames.EVENT_LINKING_ACCOUNT) }
        }
        when (action) {
            is EmptyAction.TranslateAction -> viewModel.handleTranslateAction(action)
            is EmptyAction.SetAIHelpUserAction -> viewModel.handleSetAIHelpUserAction(action)
            is EmptyAction.SetAIHelpApiConfig -> viewModel.handleSetAIHelpApiConfig(action)
            is EmptyAction.InitIronSourceAction -> viewModel.handleInitIronSource(this, action)
            is EmptyAction.IronSetDynamicUserId -> viewModel.handleIronSetDynamicUserId(action)
            is EmptyAction.IronSourceShowRewardVideo -> viewModel.handleIronSourceShowRewardVideo(action)
            is EmptyAction.IronSourceSetAdapter -> viewModel.handleIronSourceSetAdapter(action)
            is EmptyAction.IronSourceInitAdQuality -> viewModel.observeIronSourceAdQuality()
            is EmptyAction.MetaAudienceNetworkShowInterstitial -> viewModel.handleMetaShowInterstitial(this, action)
            is EmptyAction.MetaAudienceNetworkShowRewardedVideo -> viewModel.handleMetaShowRewardedVideo(this, action)
            is EmptyAction.MetaAudienceNetworkShowRewardedInterstitial -> viewModel.handleMetaShowRewardedInterstitial(this, action)
            is EmptyAction.EventButtonAction -> viewModel.observeEventButtonData()
            is EmptyAction.SecureAcnStatusAction -> viewModel.observeSecureAcnStatus()
        }
    }

    /** Sends the first answer of [flow] under [key]; [refused] gives the value a refusal (its text, the result) carries. */
    private fun <T> deliver(flow: Flow<Result2<T>>, key: String, refused: (String, Result2<T>) -> Any? = { _, _ -> null }) {
        lifecycleScope.launch {
            val result = flow.first { it != Result2.Idle }
            val error = when (result) {
                is Result2.Failure -> result.detail
                is Result2.Denied -> result.detail
                is Result2.Unavailable -> result.detail
                else -> null
            }?.message.orEmpty()
            send(if (result is Result2.Success) ResultHolder(result.data) else ResultHolder(refused(error, result), error), key)
        }
    }

    private fun send(holder: ResultHolder<*>, key: String) {
        ReceiverRegistry.getInstance(SdkCore.getInstance().contextSdk).dispatch(holder, key)
        finish()
    }

    companion object {
        /** The intent that runs [action] in this host, from any context. */
        fun intent(context: Context, action: EmptyAction): Intent =
            Intent(context, EmptyActivity::class.java)
                .putExtra(SdkConstants2.EMPTY_ACTION, action)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
