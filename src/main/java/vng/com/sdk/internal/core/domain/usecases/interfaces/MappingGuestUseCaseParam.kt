/*
 * Collects an email, a password and its confirmation, game info and an optional user into one
 * value typed to MappingGuestRequest.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.MappingGuestRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

/**
 * userInfo is nullable, so consumers must handle a missing user.
 */
data class MappingGuestUseCaseParam internal constructor(
    val email: String,
    val pass: String,
    val confirmPass: String,
    val gameInfo: GameInfo,
    val userInfo: UserInfo?
) : UseCaseParam<MappingGuestRequest>()
