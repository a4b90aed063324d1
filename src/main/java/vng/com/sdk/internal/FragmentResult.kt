package vng.com.sdk.internal

import android.os.Bundle

internal data class FragmentResult(val requestKey: String, val callback: (String, Bundle) -> Unit) {
    /**
     * A requestKey rejected here throws PassException at construction, so it never reaches a result
     * listener.
     */
    init { requestKey.ifEmpty { throw PassException.create(InitStage.REQUEST_KEY, "requestKey not empty") } }
}
