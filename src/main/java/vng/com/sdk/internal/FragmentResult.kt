package vng.com.sdk.internal

import android.os.Bundle

internal data class FragmentResult(val requestKey: String, val callback: (String, Bundle) -> Unit) {
    /**
     * A requestKey rejected here throws SdkException at construction, so it never reaches a result
     * listener.
     */
    init { requireValid(requestKey) { throw SdkException.create(InitStage.REQUEST_KEY, "requestKey not empty") } }
}
