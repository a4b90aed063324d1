package vng.com.sdk.internal

/**
 * The use-case base under the name most of its Kotlin subclasses use.
 */
typealias BaseUseCase2<O, P, R, I> = BaseUseCase<O, P, R, I>
