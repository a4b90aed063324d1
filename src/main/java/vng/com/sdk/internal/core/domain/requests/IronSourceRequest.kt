package vng.com.sdk.internal.core.domain.requests

/**
 * A call into the IronSource mediation SDK; nothing goes to the SDK's servers.
 */
abstract class IronSourceRequest : BaseRequestWithoutHost()
