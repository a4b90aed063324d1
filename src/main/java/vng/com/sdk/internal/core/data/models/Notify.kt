package vng.com.sdk.internal.core.data.models

/** The "notify" section of boot info; the SDK reads none of its fields. */
class Notify
