/*
 * Runs the Zing ID forgot-password flow. The caller's param is turned into a request, a
 * forgot-password page opens in a Custom Tab, and the coroutine suspends until the user comes back
 * to the host activity. validateParams and execute each set flowStep, and trackingParams reads it
 * later to tag analytics with the start or end step. execute returns a Result2.Success whose data
 * says whether the page opened and the user returned. A missing client id, a launch failure or any
 * caught exception gives false rather than a thrown error.
 */
package vng.com.sdk.internal.core.domain.usecases

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.HashMap
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.AnalyticsConstants.FlowStep
import vng.com.sdk.internal.AnalyticsConstants.SdkEventName
import vng.com.sdk.internal.AuthMode
import vng.com.sdk.internal.Result2
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.SdkSubcomponent
import vng.com.sdk.internal.ZingIDForgotPasswordUseCase
import vng.com.sdk.internal.core.domain.requests.ZingIDForgotPasswordRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.ZingIDForgotPasswordUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger.LogCategory
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel
import vng.com.sdk.internal.core.helper.gson.GsonUtils
import vng.com.sdk.internal.executeRequest
import vng.com.sdk.internal.getDataStoreBlocking
import vng.com.sdk.internal.logCategoryOf
import vng.com.sdk.internal.logThrowable
import vng.com.sdk.internal.toJsonPretty
import vng.com.sdk.internal.core.domain.requests.ARequest

internal class ZingIDForgotPasswordUseCaseImpl : ZingIDForgotPasswordUseCase() {

    override fun getLogger(): LogCategory {
        return logCategoryOf("ZingIDForgotPassword", LogCategory.useCase())
    }


    override fun getTrackingEventName(): SdkEventName {
        return SdkEventName.SDK_LOGIN_FLOW
    }

    override fun configure(component: SdkSubcomponent) = component.inject(this)

    /**
     * Shared between calls: trackingParams reports whichever step was set last, so tracking after
     * execute shows the end step.
     */
    private var flowStep = FlowStep.ZINGID_START_FORGOT
    override suspend fun validateParams(param: ZingIDForgotPasswordUseCaseParam): ZingIDForgotPasswordRequest {
        log(LogLevel.DEBUG, "🧩 Validating ZingIDForgotPassword params...")
        log(LogLevel.DEBUG, "📦 Param[useCaseParam]: ${param.toJsonPretty()}")
        // Resetting here stops a reused instance from reporting the end step left over from an
        // earlier run.
        flowStep =  FlowStep.ZINGID_START_FORGOT
        val req = param.createRequest()
        log(LogLevel.INFO, "✅ Validation completed — using provided request: ${req.toJsonPretty()}")
        return req
    }

    override suspend fun execute(request: ZingIDForgotPasswordRequest): Result2<Boolean> {
        log(LogLevel.DEBUG, "🧩 Executing ZingIDForgotPassword...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")
        flowStep =  FlowStep.ZINGID_END_FORGOT
        val res = try {
            suspendCancellableCoroutine<Result2.Success<Boolean>> { cont ->
                val clientId = request.gameInfo.getSocial(SocialType.GGID)?.clientId
                // Without a GGID client id no tab is opened, and the coroutine resumes at once
                // with data false.
                if (clientId == null) {
                    log(LogLevel.WARN, "⚠️ ClientId is null for ZingID")
                    cont.resume(Result2.Success(-1, "ClientId null", false))
                    return@suspendCancellableCoroutine
                }

                log(LogLevel.DEBUG, "🔗 Launching forgot password URL with clientId: $clientId")

                // The lifecycle observer and the tab launch are started on the main dispatcher,
                // because lifecycle observers must be added on the main thread.
                CoroutineScope(Dispatchers.Main).launch {
                    val url =
                        ARequest.host("https://oauth.games.example/oauth/v1/zing/forgot-password?client_id=%s").format(
                            clientId
                        )
                    val customTabsIntent = CustomTabsIntent.Builder().build()

                    // Adding an observer to an already resumed activity delivers onResume right
                    // away. For example, the activity is resumed, so addObserver fires onResume
                    // and sets resumed to true. The tab then opens and the activity pauses. When
                    // the user comes back, the second onResume completes the flow.
                    var resumed = false // bỏ qua lần onResume đầu tiên

                    // Khi user quay lại app → onResume() sẽ được gọi
                    val observer = object : DefaultLifecycleObserver {
                        override fun onResume(owner: LifecycleOwner) {
                            if (resumed) {
                                // The observer removes itself first so a later resume cannot
                                // resume the continuation a second time.
                                owner.lifecycle.removeObserver(this)
                                cont.resume(Result2.Success(-1, "", true))
                            } else {
                                resumed = true
                            }
                        }
                    }

                    request.activity.lifecycle.addObserver(observer)

                    log(LogLevel.DEBUG, "🌐 Custom tab launched for: $url")
                    try {
                        customTabsIntent.launchUrl(request.activity, Uri.parse(url))
                    } catch (e: Exception) {
                        // If the launch fails, the observer is dropped and the error goes to the
                        // outer catch, which turns it into data false.
                        request.activity.lifecycle.removeObserver(observer)
                        cont.resumeWithException(e)
                    }
                }
            }
        } catch (e: Exception) {
            logThrowable(e)
            log(LogLevel.ERROR, "❌ Exception in ZingID forgot password: ${e.message}")
            Result2.Success(-1, "", false)
        }

        // res is always a Success at this point; the boolean from executeRequest only chooses the
        // wording of the log line.
        if (res is Result2.Success) {
            val data = res.executeRequest()
            log(
                LogLevel.INFO,
                "✅ ZingID forgot password ${if (data) "succeeded" else "failed"}"
            )
        }

        log(LogLevel.INFO, "🏁 Finished executing ZingIDForgotPassword with result: $res")
        return res
    }

    override fun trackingParams(result: Result2<Boolean>?): HashMap<String, Any> {
        // user_id and social_id are always empty strings. country_code comes from a blocking read
        // of the stored IP info, or is empty if that info is missing.
        val userInfo = hashMapOf("user_id" to "","social_id" to "", "country_code" to (
            SdkCore.getInstance().gameConfig.getDataStoreBlocking().ipInfo?.countryCode ?: ""))

        val param = hashMapOf<String, Any>()
        // The flow params use the current flowStep, so their value depends on whether execute has
        // run.
        param.putAll(logFlowRUID.createParams(AuthMode.ZINGID, flowStep))
        // user_info is sent as one JSON string, not as a nested map.
        param.putAll(hashMapOf<String, Any>("user_info" to GsonUtils.toJson(userInfo)))

        return param
    }

    override fun isStartLogEnabled(): Boolean =
        true
}
