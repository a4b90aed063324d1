package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.requests.FreeTranslateRequest

/**
 * Executor base for the free translate service: a GET of the URL the request builds, whose reply
 * is read for the translated text.
 */
abstract class FreeTranslateExecutor :
    NonNullParamsMapper<ApiService2, String, FreeTranslateResponse, FreeTranslateRequest>()
