package vng.com.sdk.internal

/** Earlier name of LifecycleBinder that some use cases and components still use. */
typealias DataRepository = LifecycleBinder
