/*
 * Handles the buttons of the login policy consent dialog, dismissing it first for any button.
 * Agree closes the activity, records acceptance tracking when user info exists and completes the
 * social login. Deny records the refusal and restarts the screen logged out.
 */
package vng.com.sdk.internal

import vng.com.sdk.VGSDKAnalytics
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.AnalyticsConstants as SdkStatus
import vng.com.sdk.internal.core.ui.base.BaseActivity

internal class LoginConsentDialogListener(
    private val policyDialog: PolicyDialog,
    private val baseActivity: BaseActivity<*, *>,
    private val userInfo: UserInfo?,
    private val loginFragment: LoginFragment,
    private val socialName: String
) : DialogOptions.DialogListener {
    override fun onButtonClick(
        dialog: DialogOptions<*, *>,
        dialogButton: DialogOptions.DialogButton
    ) {
        policyDialog.dismiss()
        // 1: agree, 2: deny
        when (dialogButton.id) {
            // completeSocialLoginAction runs even when userInfo is null; only the two tracking
            // calls are skipped in that case.
            1 -> {
                baseActivity.finish()
                userInfo?.let {
                    loginFragment.provideLoginViewModel().launchAcceptPolicyTracking()
                    VGSDKAnalytics.loginFlowTracking(
                        null,
                        SdkStatus.FlowStep.P13_AGREE,
                        loginFragment.provideLoginViewModel().createTrackingParams(it, SdkStatus.FlowStep.P13_AGREE)
                    )
                }
                loginFragment.completeSocialLoginAction(baseActivity, userInfo, socialName)
            }
            2 -> {
                // userInfo reaches createTrackingParams as it is, so it may be null here.
                VGSDKAnalytics.loginFlowTracking(
                    null,
                    SdkStatus.FlowStep.P13_DENY,
                    loginFragment.provideLoginViewModel().createTrackingParams(userInfo, SdkStatus.FlowStep.P13_DENY)
                )
                // On deny, the session is logged out and the activity restarts with its own
                // intent, with no transition animation.
                loginFragment.provideLoginViewModel().updateLoginSession(isLoggedIn = false)
                baseActivity.run {
                    startActivity(intent)
                    finish()
                    overridePendingTransition(0, 0)
                }
            }
        }
    }
}
