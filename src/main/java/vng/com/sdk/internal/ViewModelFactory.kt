package vng.com.sdk.internal

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import javax.inject.Provider

/**
 * Creates view models from the injected view-model map. A view model is built only when its class
 * is asked for, through the map's Provider.
 */
internal class ViewModelFactory(
    private val viewModels: Map<Class<out BaseViewModel>, @JvmSuppressWildcards Provider<BaseViewModel>>,
    private val lifecycle: Lifecycle,
    private val savedStateOwner: SavedStateRegistryOwner,
    private val bundle: Bundle?
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val provider = (viewModels as Map<Class<*>, Provider<BaseViewModel>>)[modelClass]
            ?: throw IllegalArgumentException("Unknown view model class: ${modelClass.name}")
        // The view model reads its screen's arguments (the bundle this factory was made with).
        return provider.get().apply { restoreState(SavedStateHandle(bundle?.let { b -> b.keySet().associateWith { b.get(it) } }.orEmpty())) } as T
    }
}
