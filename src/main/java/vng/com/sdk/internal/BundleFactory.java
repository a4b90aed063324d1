/*
 * Each get calls provideSavedState on the stored SavedStateModule and returns that Bundle as is,
 * with no null check.
 */
package vng.com.sdk.internal;

import android.os.Bundle;

import dagger.internal.Factory;

public final class BundleFactory implements Factory<Bundle> {
  private final SavedStateModule module;

  public BundleFactory(SavedStateModule module) {
    this.module = module;
  }

  /**
   * This static form lets other generated code obtain the Bundle from a module without needing a
   * factory instance.
   */
  public static Bundle provideBundle(SavedStateModule instance) {
    return instance.provideSavedState();
  }

  @Override
  public Bundle get() {
    return provideBundle(module);
  }

  public static BundleFactory create(SavedStateModule module) {
    return new BundleFactory(module);
  }
}
