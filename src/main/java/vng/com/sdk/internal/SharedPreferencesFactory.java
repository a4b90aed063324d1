/*
 * Produces a SharedPreferences by resolving a Context, a preferences name and an encryption flag
 * from providers and passing them to StorageModule.provideSharedPreferences. Which name and flag
 * are used depends entirely on the bindings behind those providers; this class only forwards them.
 */
package vng.com.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final StorageModule storageModule;

  private final Provider<Context> contextProvider;

  private final Provider<String> prefsNameProvider;

  /**
   * The provider yields a boxed Boolean that get() unboxes, so a null here throws
   * NullPointerException before the module is called.
   */
  private final Provider<Boolean> encryptedPrefsEnabledProvider;

  public SharedPreferencesFactory(StorageModule storageModule, Provider<Context> contextProvider,
      Provider<String> prefsNameProvider,
      Provider<Boolean> encryptedPrefsEnabledProvider) {
    this.storageModule = storageModule;
    this.contextProvider = contextProvider;
    this.prefsNameProvider = prefsNameProvider;
    this.encryptedPrefsEnabledProvider = encryptedPrefsEnabledProvider;
  }

  @Override
  public SharedPreferences get() {
    // Arguments are evaluated left to right: context, then name, then flag. This happens each time
    // a SharedPreferences is requested.
    return provideSharedPreferences(storageModule, contextProvider.get(), prefsNameProvider.get(), encryptedPrefsEnabledProvider.get().booleanValue());
  }

  public static SharedPreferencesFactory create(StorageModule storageModule,
      Provider<Context> contextProvider, Provider<String> prefsNameProvider,
      Provider<Boolean> encryptedPrefsEnabledProvider) {
    return new SharedPreferencesFactory(storageModule, contextProvider, prefsNameProvider, encryptedPrefsEnabledProvider);
  }

  public static SharedPreferences provideSharedPreferences(StorageModule instance, Context ctx,
      String prefName, boolean encryptEnabled) {
    return Preconditions.checkNotNull(instance.provideSharedPreferences(ctx, prefName, encryptEnabled), "Cannot return null from a non-@Nullable @Provides method");
  }
}
