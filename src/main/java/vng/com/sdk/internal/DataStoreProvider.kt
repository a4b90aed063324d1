package vng.com.sdk.internal

/** A data store of the SDK's config (ConfigRepository) under the name SupportItemsProvider uses. */
typealias DataStoreProvider<T> = ConfigRepository<T>
