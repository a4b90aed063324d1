package vng.com.sdk.internal

/**
 * The use-case base (BaseUseCase, in BaseUseCase2.kt) under the name many Kotlin subclasses use;
 * Java callers name BaseUseCase.
 */
typealias BaseUseCase2<O, P, R, I> = BaseUseCase<O, P, R, I>
