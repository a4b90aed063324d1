package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.requests.ARequest

/**
 * The request handler under the name the repositories use.
 */
typealias BaseExecutor<O, I> = BaseRequestHandler<O, I>
