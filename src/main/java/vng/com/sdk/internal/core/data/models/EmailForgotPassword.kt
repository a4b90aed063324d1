package vng.com.sdk.internal.core.data.models

/**
 * Result of an email forgot-password request: the server sent the reset mail. The reply carries
 * only its return code and message, which the caller shows.
 */
class EmailForgotPassword : ModelInfoImpl()
