/*
 * Dagger factory that returns SavedStateModule.provideSavedStateRegistryOwner() on each get(),
 * refusing null.
 */
package vng.com.sdk.internal;

import androidx.savedstate.SavedStateRegistryOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSavedStateOwnerFactory implements Factory<SavedStateRegistryOwner> {
  private final SavedStateModule module;

  public ProvideSavedStateOwnerFactory(SavedStateModule module) {
    this.module = module;
  }

  @Override
  public SavedStateRegistryOwner get() {
    return provideSavedStateOwner(module);
  }

  public static ProvideSavedStateOwnerFactory create(SavedStateModule module) {
    return new ProvideSavedStateOwnerFactory(module);
  }

  public static SavedStateRegistryOwner provideSavedStateOwner(SavedStateModule instance) {
    // checkNotNull raises NullPointerException with this message when the module returns null, so
    // the injected owner is never null.
    return Preconditions.checkNotNull(instance.provideSavedStateRegistryOwner(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
