/*
 * Dagger module that hands the lifecycle, saved-state registry owner and saved Bundle given to its
 * constructor to the dependency graph; the Bundle may be null.
 */
package vng.com.sdk.internal

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.SavedStateRegistryOwner
import dagger.Module
import dagger.Provides

@Module
class SavedStateModule(
    private val lifecycle: Lifecycle,
    private val savedStateRegistryOwner: SavedStateRegistryOwner,
    private val savedState: Bundle?
) {

    @Provides
    fun provideSavedState(): Bundle? {
        return savedState
    }

    @Provides
    fun provideLifecycle(): Lifecycle {
        return lifecycle
    }

    @Provides
    fun provideSavedStateRegistryOwner(): SavedStateRegistryOwner {
        return savedStateRegistryOwner
    }
}
