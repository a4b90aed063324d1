/*
 * Wraps the outcome of an API call, giving its status, its data and an error result per server
 * type.
 */
package vng.com.sdk.internal

import java.security.GeneralSecurityException

import vng.com.sdk.internal.core.domain.remote.responses.ErrorResult

interface ApiResult<T> {
  fun isSuccessful(): Boolean

  val code: Int

  val message: String

  @Throws(GeneralSecurityException::class)
  fun getData(): T

  fun findResponse(server: ServerType): ErrorResult
}
