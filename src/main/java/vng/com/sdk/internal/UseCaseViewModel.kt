/*
 * Abstract view model that keeps its use cases in an overridable property and restores nothing
 * from saved state.
 */
package vng.com.sdk.internal

import androidx.lifecycle.SavedStateHandle

internal abstract class UseCaseViewModel(vararg usecases: BaseUseCase<*, *, *, *>) : BaseViewModel(*usecases) {
    override fun restoreState(savedStateHandle: SavedStateHandle) {

    }
    open var usecases: Array<out BaseUseCase<*, *, *, *>> = usecases
}
