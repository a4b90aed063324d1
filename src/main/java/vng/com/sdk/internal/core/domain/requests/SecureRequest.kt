package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.core.data.models.GameInfo

/**
 * Secures the current account with a typed account and password; validationError is null or blank
 * when the input is valid.
 */
abstract class SecureRequest(gameInfo: GameInfo) : UserRequest(gameInfo) {
    abstract val validationError: String?
}
