package vng.com.sdk.internal

import android.content.Intent
import android.os.Bundle
import vng.com.sdk.core.data.models.ShareType
import vng.com.sdk.core.interfaces.SocialListener
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import vng.com.sdk.internal.core.ui.fragments.social.SocialAction

/**
 * Registers the listener for "share_photo" first, then opens the share screen from the SDK
 * context.
 */
internal class ShareToSocialLauncher(
    private val appComponent: AppComponent,
    private val listener: SocialListener<Any>,
    private val type: ShareType
) {

    fun launch() {
        val context = appComponent.contextSDK
        /** Đăng ký listener cho yêu cầu "share_photo". */
        ReceiverRegistry.getInstance(context).register(
            ShareRequest("share_photo").apply {
                setListener(listener)
            }
        )

        /** Mở MainActivity + SocialFragment với action [SocialAction.SHARE_TO_SOCIAL]. */
        val intent = MainActivity.intentBuilder.build(
            appComponent.contextSDK,
            SocialFragment::class.java,
            { putShareToSocialAction(type, it) },
            intArrayOf(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        // Without FLAG_ACTIVITY_NEW_TASK, starting an activity from a non-Activity context throws.
        context.startActivity(intent)
    }

    /**
     * Stores the chosen ShareType under "social_action" as a Parcelable in the launched screen's
     * bundle, and its network under "social_type", the provider the screen runs it on.
     */
    private fun putShareToSocialAction(type: ShareType, bundle: Bundle) {
        bundle.putParcelable(
            "social_action",
            SocialAction.SHARE_TO_SOCIAL(type)
        )
        bundle.putSerializable("social_type", type.socialType)
    }
}
