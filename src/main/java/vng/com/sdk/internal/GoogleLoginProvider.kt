/*
 * Implements Google sign-in on top of the Play Services sign-in client. It covers interactive
 * sign-in through an activity-result launcher, silent sign-in, logout, and building a
 * SocialUserInfo that carries an OAuth access token. One GoogleSignInClient is built on first use
 * and kept in this singleton for every later call. Token fetching and clearing run on IO
 * coroutines and report back through callbacks, so those callbacks run on a background thread.
 * Signed-in accounts are wrapped in GoogleAccountInfo and handed out as SdkConfigInfo.
 */
package vng.com.sdk.internal

import android.accounts.Account
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.GoogleAuthException
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.AnalyticsConstants as LoginFlow
import vng.com.sdk.internal.core.helper.SdkLogger

@Singleton
open class GoogleLoginProvider @Inject constructor() : GoogleSocial() {
    /**
     * Stays null until buildSignInClient first runs; once set it is reused by every later call,
     * and nothing here clears it.
     */
    private var googleSignInClient: GoogleSignInClient? = null

    // Creates the sign-in client on first use and caches it
    private fun buildSignInClient(): GoogleSignInClient {
        // Asks for an ID token and a server auth code for the same serverClientId, plus the email.
        // The client is bound to the SDK context rather than to any activity.
        return googleSignInClient
            ?: GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(serverClientId)
                .requestServerAuthCode(serverClientId)
                .requestEmail()
                .build()
                .let { GoogleSignIn.getClient(SdkCore.instance.contextSDK, it) }
                .also { googleSignInClient = it }
    }

    override fun isSessionValid(accountInfo: SdkConfigInfo?): Boolean {
        // True only when accountInfo is non-null and isDebug is false. A null account or a null
        // isDebug gives false.
        return accountInfo?.isDebug?.not() ?: false
    }

    /**
     * The access-token cleanup runs in the background and is not awaited, so revoke and sign-out
     * go ahead in parallel with it.
     */
    override fun logout(currentUser: UserInfo?) {
        val currentUserEmail = currentUser?.emailInternal
        // A null or blank email skips only the token cleanup; revoke and sign-out below still run.
        if (currentUserEmail?.trim()?.isNotEmpty() == true) {
            val context = SdkCore.instance.contextSDK
            // The token is fetched only so that clearToken can drop it from the local token cache
            // for this account.
            fetchAccessToken(context, currentUserEmail) { token ->
                if (token?.trim()?.isNotEmpty() == true) {
                    clearAccessToken(SdkCore.instance.contextSDK, token)
                }
            }
        }

        val signInClient = buildSignInClient()
        // Access is revoked first, and sign-out is chained inside its completion listener.
        val revokeAccessTask = signInClient.revokeAccess()
        revokeAccessTask.addOnCompleteListener { task ->
            SdkLogger.info(
                SdkLogger.LogCategory.LogTagFactory.googleLoginCategory,
                "Revoke access completed, success: ${task.isSuccessful}"
            )
            // Sign-out runs whether the revoke succeeded or failed; both outcomes are only logged.
            val signOutTask = signInClient.signOut()
            signOutTask.addOnCompleteListener { task ->
                SdkLogger.info(
                    SdkLogger.LogCategory.LogTagFactory.googleLoginCategory,
                    "Logout completed, success: ${task.isSuccessful}"
                )
            }
        }
    }

    override val endType: LoginFlow.FlowStep
        get() = LoginFlow.FlowStep.END_3RD

    override fun getLastSignedInUser(activity: FragmentActivity): SdkConfigInfo? {
        // Returns null when Google has no account cached for this app.
        return GoogleSignIn.getLastSignedInAccount(activity)?.let(::GoogleAccountInfo)
    }

    override val startType: LoginFlow.FlowStep
        get() = LoginFlow.FlowStep.START_3RD

    override fun signIn(activity: FragmentActivity, callback: (SdkConfigInfo?, Status) -> Unit) {
        val signInClient = buildSignInClient()
        val signInIntent = signInClient.signInIntent
        // A launcher is registered on every signIn call under the fixed key "google-login". This
        // register form takes no LifecycleOwner, so it can be called at any point, including after
        // onCreate.
        val launcher = registerSignInLauncher(activity, callback)
        launcher.launch(signInIntent)
    }

    override fun trySilentSignIn(activity: FragmentActivity, callback: (SdkConfigInfo?) -> Unit) {
        val signInClient = buildSignInClient()
        val silentSignInTask = signInClient.silentSignIn()
        // The task can already be complete when a cached sign-in is immediately available. In that
        // case the callback fires synchronously; otherwise it fires later from the listener.
        if (silentSignInTask.isSuccessful)
            callback(GoogleAccountInfo(silentSignInTask.result))
        else
            silentSignInTask.addOnCompleteListener { task ->
                try {
                    val silentSignInResult =
                        task.getResult(ApiException::class.java)
                    callback(GoogleAccountInfo(silentSignInResult))
                } catch (exception: ApiException) {
                    callback(null)
                }
            }
    }

    private fun registerSignInLauncher(
        activity: ComponentActivity,
        callback: (SdkConfigInfo?, Status) -> Unit
    ): ActivityResultLauncher<Intent> {
        SdkLogger.debug(
            SdkLogger.LogCategory.LogTagFactory.googleLoginCategory,
            "Starting OldGoogle login"
        )
        // Result mapping: no Intent data gives RESULT_TIMEOUT; success with an account gives
        // RESULT_SUCCESS; success without an account, or a failure, passes on the sign-in result's
        // own status.
        return activity.activityResultRegistry.register(
            "google-login",
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            SdkLogger.debug(
                SdkLogger.LogCategory.LogTagFactory.googleLoginCategory,
                "OldGoogle login callback received"
            )
            val signinResult =
                result.data?.let { Auth.GoogleSignInApi.getSignInResultFromIntent(it) }
            if (signinResult != null) {
                if (signinResult.isSuccess) {
                    signinResult.signInAccount?.let {
                        callback(
                            GoogleAccountInfo(it),
                            Status.RESULT_SUCCESS
                        )
                    }
                        ?: callback(null, signinResult.status)
                } else
                    callback(null, signinResult.status)
            } else
                callback(null, Status.RESULT_TIMEOUT)
        }
    }

    override fun getSocialUserInfo(
        activity: FragmentActivity,
        accountInfo: SdkConfigInfo?,
        callback: (SocialUserInfo?) -> Unit
    ) {
        // A null accountInfo answers null at once, on the caller's thread. Otherwise appKey is
        // passed where fetchAccessToken expects the account email.
        if (accountInfo != null)
            fetchAccessToken(activity, accountInfo.appKey) { token ->
                if (token?.trim()?.isNotEmpty() == true) {
                    // The token is cleared from the local cache right after it is fetched, yet it
                    // is still returned as userToken. The clear runs asynchronously, so it does
                    // not delay the callback.
                    clearAccessToken(activity, token)
                    callback(
                        SocialUserInfo(
                            accountInfo.id,
                            accountInfo.platform,
                            accountInfo.platform,
                            accountInfo.appName,
                            accountInfo.appKey,
                            locale = accountInfo.locale,
                            loginType = authMode,
                            userToken = token
                        )
                    )
                } else
                    callback(null)
            }
        else
            callback(null)
    }

    private fun fetchAccessToken(
        context: Context,
        currentUserEmail: String,
        callback: (String?) -> Unit
    ) {
        // A fresh scope is created for each call and is not tied to any lifecycle; the callback
        // therefore runs on an IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // getToken blocks, which is why it runs on Dispatchers.IO. The "oauth2:email
                // profile" scope string asks for an access token covering the email and profile
                // scopes.
                val token = GoogleAuthUtil
                    .getToken(
                        context,
                        Account(currentUserEmail, GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE),
                        "oauth2:email profile"
                    )
                SdkLogger.debug(
                    SdkLogger.LogCategory.LogTagFactory.googleLoginCategory,
                    "Access token retrieved for email: $currentUserEmail"
                )
                callback(token)
            } catch (e: IOException) {
                SdkLogger.error(
                    SdkLogger.LogCategory.LogTagFactory.googleLoginCategory,
                    "Failed to get access token due to IOException",
                    e
                )
                callback(null)
            } catch (e: GoogleAuthException) {
                SdkLogger.error(
                    SdkLogger.LogCategory.LogTagFactory.googleLoginCategory,
                    "Failed to get access token due to GoogleAuthException",
                    e
                )
                callback(null)
            } catch (e: Exception) {
                SdkLogger.error(
                    SdkLogger.LogCategory.LogTagFactory.googleLoginCategory,
                    "Unexpected error while getting access token",
                    e
                )
                callback(null)
            }
        }
    }

    private fun clearAccessToken(
        context: Context,
        accessToken: String,
        callback: (() -> Unit)? = null
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                GoogleAuthUtil.clearToken(context, accessToken)
                SdkLogger.debug(
                    SdkLogger.LogCategory.LogTagFactory.googleLoginCategory,
                    "Access token cleared"
                )
            } catch (e: IOException) {
                SdkLogger.error(
                    SdkLogger.LogCategory.LogTagFactory.googleLoginCategory,
                    "Failed to clear access token due to IOException",
                    e
                )
            } catch (e: GoogleAuthException) {
                SdkLogger.error(
                    SdkLogger.LogCategory.LogTagFactory.googleLoginCategory,
                    "Failed to clear access token due to GoogleAuthException",
                    e
                )
            } catch (e: Exception) {
                SdkLogger.error(
                    SdkLogger.LogCategory.LogTagFactory.googleLoginCategory,
                    "Unexpected error while clearing access token",
                    e
                )
            }

            // Runs after the clear attempt whether it succeeded or was only logged as a failure.
            // No call in this class passes a callback.
            callback?.invoke()
        }
    }
}
