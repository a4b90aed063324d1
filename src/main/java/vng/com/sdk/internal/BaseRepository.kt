package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.requests.ARequest

/**
 * Base of the executors whose request is a list of entries (log and tracking batches): the list
 * goes out as the request gives it.
 */
abstract class BaseRepository<S : Listener, O, R : ApiResult<O>, I : ARequest<List<HashMap<String, Any>>>> :
    NetworkCaller<S, O, R, List<HashMap<String, Any>>, I>() {

    override fun buildParams(request: ARequest<List<HashMap<String, Any>>>): List<HashMap<String, Any>> =
        request.params
}
