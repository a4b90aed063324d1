package vng.com.sdk.core.enums

/**
 * The store a user's purchases go through. This build sells through Google Play, the first and
 * default store.
 */
enum class Store {
    GOOGLE_PLAY
}
