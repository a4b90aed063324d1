package vng.com.sdk.internal.core.domain.requests

/**
 * Starts IronSource's ad quality SDK.
 */
class IronSourceInitAdQualityRequest : IronSourceRequest()
