package vng.com.sdk.internal

/** The use-case base (BaseUseCase) under the name the login view models use. */
typealias UseCase<O, P, R, I> = BaseUseCase<O, P, R, I>
