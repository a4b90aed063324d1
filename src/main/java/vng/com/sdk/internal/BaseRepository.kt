package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.requests.ARequest

/** The name PassLogRepository gives the executors' base for list-bodied requests. */
internal abstract class BaseRepository<S : Listener, O, R : ApiResult<O>, I : ARequest<List<HashMap<String, Any>>>> :
    RequestResultMapper<S, O, R, I>()
