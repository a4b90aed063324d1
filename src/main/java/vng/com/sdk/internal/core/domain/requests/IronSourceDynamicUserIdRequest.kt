package vng.com.sdk.internal.core.domain.requests

/**
 * Sets the user id that IronSource sends with rewarded video callbacks.
 */
class IronSourceDynamicUserIdRequest(val userId: String) : IronSourceRequest()
