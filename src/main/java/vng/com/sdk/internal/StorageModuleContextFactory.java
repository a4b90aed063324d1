/*
 * Supplies the bound Context by sending the upstream Context through StorageModule.provideContext
 * and refusing null. Whatever the module returns, possibly the same object, becomes the Context
 * that storage code receives.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModuleContextFactory implements Factory<Context> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  public StorageModuleContextFactory(StorageModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, contextProvider.get());
  }

  public static StorageModuleContextFactory create(StorageModule module,
      Provider<Context> contextProvider) {
    return new StorageModuleContextFactory(module, contextProvider);
  }

  public static Context provideContext(StorageModule instance, Context context) {
    // A null returned by the module fails fast here with a NullPointerException carrying this
    // message, instead of surfacing later in storage code.
    return Preconditions.checkNotNull(instance.provideContext(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
