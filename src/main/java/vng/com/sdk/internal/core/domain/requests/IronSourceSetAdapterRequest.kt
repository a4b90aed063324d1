package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.IronAdapter

/**
 * Passes the game's mediation adapter settings to IronSource.
 */
class IronSourceSetAdapterRequest(val adapters: List<IronAdapter>) : IronSourceRequest()
