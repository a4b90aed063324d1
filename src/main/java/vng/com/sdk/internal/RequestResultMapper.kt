/*
 * Base for network callers whose requests carry a list of string-keyed maps; it hands the
 * request's params through unchanged as call parameters.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.requests.ARequest

internal abstract class RequestResultMapper<S: Listener, O, R: ApiResult<O>, I: ARequest<List<HashMap<String, Any>>>>: NetworkCaller<S, O, R, List<HashMap<String, Any>>, I>() {

    override fun buildParams(request: ARequest<List<HashMap<String, Any>>>): List<HashMap<String, Any>> = request.params

}
