/*
 * Runs the Apple login inside a WebView and reports the outcome to the SDK's event hub under
 * "login_with_apple". setupViews builds the start URL from the injected game info and hands it to
 * a private WebViewClient, which watches navigation. Ordinary http(s) pages load in place. Any
 * other URL containing "success" is treated as the login callback and checked by parseLoginResult.
 * Network errors go through showError. Both the result path and the error path dispatch one
 * ResultData and then close the screen through handleBackPressed(true).
 */
package vng.com.sdk.internal

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings
import javax.inject.Inject
import vng.com.sdk.R
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.ui.views.CustomWebView
import vng.com.sdk.internal.core.domain.requests.ARequest

class AppleLoginFragment : BaseFragment<FragmentAppleLoginBinding, AppleLoginViewModel>() {

    /**
     * Read by setupViews and parseLoginResult, so injection must run before either, or the
     * lateinit read throws.
     */
    @Inject
    lateinit var gameInfo: GameInfo

    override fun injectDependencies(injectionComponent: InjectionComponent) {
        injectionComponent.inject(this)
    }

    override fun getViewModelClass(): Class<AppleLoginViewModel> =
        AppleLoginViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater): FragmentAppleLoginBinding {
        // Inflates with the fragment's own layoutInflater and no parent, then casts the root to
        // RelativeLayout.
        val root = layoutInflater.inflate(R.layout.sdk_fragment_apple_login, null, false)
        val webViewId = R.id.webView
        // A layout without R.id.webView fails here with a NullPointerException naming the missing
        // resource.
        val webView = ViewBindings.findChildViewById<CustomWebView>(root, webViewId)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(webViewId))
        return FragmentAppleLoginBinding(root as RelativeLayout, webView)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupViews() {
        super.setupViews()
        // The timestamp is in seconds. The same string is kept as expectedUrl, so the client can
        // recognise the start page.
        val params = "gameID=${gameInfo.gameId()}&mapID=sdk-apple&timestamp=${currentTimestampSeconds()}"
        val expectedUrl = "$APPLE_LOGIN_ENDPOINT?$params"
        binding.run {
            webView.settings.javaScriptEnabled = true
            // The cache is cleared and the client is attached before loadUrl, so the first
            // navigation is seen by AppleWebViewClient and is not served from cache.
            webView.clearCache(true)
            webView.webViewClient = AppleWebViewClient(expectedUrl, this@AppleLoginFragment)
            webView.loadUrl(expectedUrl)
        }
    }

    fun onFinishLoading(isLoading: Boolean, isError: Boolean) {
        showError(0, null)
    }

    fun shouldShowBackButton() = true

    private fun showError(errorCode: Int, errorMessage: String?) {
        // HTTP status codes (100 and up) never end the flow, while WebView's negative ERROR_*
        // codes and 0 do. For example, a 404 from onReceivedHttpError returns here, but
        // ERROR_HOST_LOOKUP (-2) dispatches and closes.
        if (errorCode >= 100) return
        // The error bundle carries only "error_message", with no "is_success" key, unlike the
        // callback path.
        val resultData = Bundle().apply {
            putString("error_message", errorMessage)
        }
        baseActivity?.run {
            EventHub
                .getInstance(this)
                .dispatch(
                    ResultData(resultData),
                    "login_with_apple"
                )
            handleBackPressed(true)
        }
    }

    private fun parseLoginResult(
        resultCode: Int,
        result: Intent?
    ): Pair<Boolean, Bundle?> {
        // Without RESULT_OK or a data URI, the result is (false, null).
        if (resultCode == Activity.RESULT_OK) {
            val data = result?.data
            if (data != null) {
                val social = gameInfo.findSocial(SocialType.APPLE)
                val key = social?.secretKey()

                val success = data.getQueryParameter("success")
                val appId = data.getQueryParameter("appID")
                val session = data.getQueryParameter("session")
                val userId = data.getQueryParameter("userID")
                val loginType = data.getQueryParameter("loginType")
                val timeStamp = data.getQueryParameter("ts")
                val sig = data.getQueryParameter("sig")

                // The callback is accepted only when its signature matches the one computed locally
                val preSig = "${key}${success}${appId}${session}${userId}${loginType}${timeStamp}"
                val expectedSig = StringResolver.hash(preSig)

                // A mismatch returns only an error message; code and clientID are never exposed.
                if (sig != expectedSig) {
                    val bundle = Bundle().apply {
                        putString(
                            "error_message",
                            ApiError(
                                ErrorCode.WRONG_SIG_APPLE_LOGIN_CODE,
                                details = arrayOf(ErrorOption(ErrorOptionType.Default))
                            ).toMessage()
                        )
                    }
                    return Pair(false, bundle)
                }

                val code = data.getQueryParameter("code")
                val clientId = data.getQueryParameter("clientID")
                // On a valid signature, only code and clientID are passed on.
                val dataBundle = Bundle().apply {
                    putString("code", code)
                    putString("clientID", clientId)
                }
                return Pair(true, dataBundle)
            }
        }
        return Pair(false, null)
    }

    private class AppleWebViewClient(
        private val expectedUrl: String,
        private val fragment: AppleLoginFragment
    ) : WebViewClient() {

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            if (view.url == expectedUrl) {
                val message = ApiError(
                    ErrorCode.NETWORK_ERROR_CODE,
                    details = arrayOf(ErrorOption(ErrorOptionType.Default))
                ).toMessage()
                fragment.showError(0, message)
            }
        }

        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            val message = ApiError(
                ErrorCode.NETWORK_ERROR_CODE,
                details = arrayOf(ErrorOption(ErrorOptionType.Default))
            ).toMessage()
            fragment.showError(errorCode, message)
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
            val errorCode = error.errorCode
            val message = ApiError(
                ErrorCode.NETWORK_ERROR_CODE,
                details = arrayOf(ErrorOption(ErrorOptionType.Default))
            ).toMessage()
            fragment.showError(errorCode, message)
        }

        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            val errorCode = errorResponse.statusCode
            val message = ApiError(
                ErrorCode.NETWORK_ERROR_CODE,
                details = arrayOf(ErrorOption(ErrorOptionType.Default))
            ).toMessage()
            fragment.showError(errorCode, message)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String
        ): Boolean {
            // http and https URLs stay in the WebView (false); every other URL is consumed (true),
            // whether or not it is handled.
            if (URLUtil.isNetworkUrl(url)) return false

            // The check matches "success" anywhere in the URL, and the callback's query parameters
            // are read from it.
            if (url.contains("success")) {
                val uri = Uri.parse(url)
                // The URI is wrapped in an Intent so parseLoginResult can be reused with
                // RESULT_OK.
                val intent = Intent().apply {
                    data = uri
                }
                fragment.run {
                    val (isSuccess, resultData) = parseLoginResult(Activity.RESULT_OK, intent)
                    // The result is copied into a new Bundle, or an empty one on failure, so
                    // "is_success" can be added even when parseLoginResult returned null.
                    val mData = Bundle(resultData ?: bundleOf())
                    mData.putBoolean("is_success", isSuccess)
                    baseActivity?.let {
                        EventHub.getInstance(it).dispatch(ResultData(mData), "login_with_apple")
                        it.handleBackPressed(true)
                    }
                }
            }

            return true
        }
    }

    companion object {
        /**
         * A getter, so ARequest.host is called again on every access.
         */
        private val APPLE_LOGIN_ENDPOINT get() = ARequest.host("https://login.auth.example/oauth/apple")
    }
}
