package vng.com.sdk.internal

/** Which account protects a secure session: a Zing ID, or an email with a password. */
enum class SecureAccountAction {
    ZING_SECURE_ACCOUNT,
    EMAIL_SECURE_ACCOUNT
}
