/*
 * Base view model built from any number of use cases.
 */
package vng.com.sdk.internal

abstract class UseCaseGroup(override vararg var useCases: BaseUseCase<*, *, *, *>) : BaseViewModel(*useCases)
