/*
 * Binds a plain String to StorageModule.provideAppName. get() forwards to the static provide
 * method, which throws NullPointerException when the module returns null.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringFactory implements Factory<String> {
  private final StorageModule storageModule;

  public StringFactory(StorageModule storageModule) {
    this.storageModule = storageModule;
  }

  @Override
  public String get() {
    return provideString(storageModule);
  }

  public static StringFactory create(StorageModule storageModule) {
    return new StringFactory(storageModule);
  }

  /**
   * The bound String is the module's app name, which the type alone does not reveal.
   */
  public static String provideString(StorageModule instance) {
    return Preconditions.checkNotNull(instance.provideAppName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
