/*
 * Provides a String binding whose value comes from GameModule.assetFileName(). get() and
 * provideString both go through that one call, and a null name throws a NullPointerException
 * instead of being injected.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssetFileNameFactory implements Factory<String> {
  private final GameModule module;

  public AssetFileNameFactory(GameModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideString(module);
  }

  public static AssetFileNameFactory create(GameModule module) {
    return new AssetFileNameFactory(module);
  }

  public static String provideString(GameModule instance) {
    return Preconditions.checkNotNull(instance.assetFileName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
