/*
 * Builds network call parameters by copying a request's params into a new HashMap and dropping
 * every null value. For example, {a=1, b=null} becomes {a=1}, and the request's own map is left
 * untouched.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.requests.ARequest

abstract class NonNullParamsMapper<S : Listener, O, R : ApiResult<O>, I : ARequest<HashMap<String, Any?>>> :
    NetworkCaller<S, O, R, HashMap<String, Any?>, I>() {

    override fun buildParams(request: ARequest<HashMap<String, Any?>>): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()

        val requestParam = request.params
        for ((key, value) in requestParam) {
            // skip null values
            if (value != null) {
                params[key] = value
            }
        }

        return params
    }
}
