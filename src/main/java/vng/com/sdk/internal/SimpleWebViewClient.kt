/*
 * WebViewClient whose page-finished callback only defers to the default behaviour.
 */
package vng.com.sdk.internal

import android.webkit.WebView
import android.webkit.WebViewClient

class SimpleWebViewClient : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }
}
