package vng.com.sdk.internal.core.data.models

/**
 * Result of linking (protecting) a guest account with an email and password. The reply carries
 * only its return code and message, which the caller shows.
 */
class MappingGuest : ModelInfoImpl()
