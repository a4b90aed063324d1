package vng.com.sdk.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Every use case passed here gets the lifecycle in attachLifecycle. A subclass that replaces
 * useCases changes which ones receive it.
 */
internal abstract class BaseViewModel(vararg useCases: BaseUseCase<*, *, *, *>) : ViewModel() {
    open var useCases: Array<out BaseUseCase<*, *, *, *>> = useCases

    open val retryLimit: Int
        get() = 20

    open fun attachLifecycle(lifecycle: Lifecycle) {
        for (useCase in useCases) {
            useCase.injectLifecycle(lifecycle)
        }
    }

    open fun restoreState(savedStateHandle: SavedStateHandle) {}

    open fun isKeepAlive(): Boolean {
        return false
    }
}
