package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * Input of a use case; R is the request the use case builds from it.
 */
abstract class UseCaseParam<R> {

    fun toJson(): String = GsonUtils.toJson(this)

    fun toJsonPretty(): String = GsonUtils.toJsonPretty(this)
}
