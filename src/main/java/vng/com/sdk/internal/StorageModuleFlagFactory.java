/*
 * Exposes StorageModule's encrypted-preferences switch as a Boolean binding. provideFlag returns a
 * primitive, so it needs no null check, and get() autoboxes the value.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

public final class StorageModuleFlagFactory implements Factory<Boolean> {
  private final StorageModule module;

  public StorageModuleFlagFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideFlag(module);
  }

  public static StorageModuleFlagFactory create(StorageModule module) {
    return new StorageModuleFlagFactory(module);
  }

  public static boolean provideFlag(StorageModule instance) {
    return instance.provideEncryptedPrefsEnabled();
  }
}
