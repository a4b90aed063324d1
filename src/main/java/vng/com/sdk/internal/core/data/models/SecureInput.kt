package vng.com.sdk.internal.core.data.models

import vng.com.sdk.internal.SecureAccountAction

/**
 * What the user typed to protect the account of a secure session: the account (Zing ID or email),
 * the password (and its retype for email) and which kind of protection it is.
 */
class SecureInput(
    val secureSessionID: String,
    val userName: String,
    val password: String,
    val secureAction: SecureAccountAction,
    val retypePassword: String? = null
) {
    val sessionId: String get() = secureSessionID

    val secureSessionId: String get() = secureSessionID

    val account: String get() = userName

    val email: String get() = userName

    val confirmPassword: String? get() = retypePassword

    val action: SecureAccountAction get() = secureAction
}
