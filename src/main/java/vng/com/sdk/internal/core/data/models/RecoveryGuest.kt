package vng.com.sdk.internal.core.data.models

/**
 * Result of recovering a protected guest account by its email and password. The reply carries
 * only its return code and message.
 */
class RecoveryGuest : ModelInfoImpl()
