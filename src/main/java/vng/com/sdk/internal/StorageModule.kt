/*
 * Supplies the Dagger bindings for preference storage: the application context, a fixed preference
 * file name, a flag telling whether EncryptedSharedPreferences is on the classpath, and the
 * SharedPreferences built from these three. Each binding is Singleton-scoped, so the component
 * opens the preferences once. The qualifiers keep these Context, String and Boolean bindings apart
 * from others of the same type.
 */
package vng.com.sdk.internal

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class StorageModule {
    @ApplicationContextQualifier
    @Singleton
    @Provides
    fun provideContext(context: Context): Context = context

    @ApiQualifier
    @Singleton
    @Provides
    fun provideAppName(): String = "GTSDK"

    @SdkQualifier2
    @Singleton
    @Provides
    fun provideEncryptedPrefsEnabled(): Boolean {
        // The class is looked up by name, so the flag is false when the security-crypto library is
        // absent and the encrypted path is never tried.
        return Reflection2.classExists("androidx.security.crypto.EncryptedSharedPreferences")
    }

    @Singleton
    @Provides
    @ProviderQualifier
    fun provideSharedPreferences(
        @ApplicationContextQualifier context: Context,
        @ApiQualifier prefName: String,
        @SdkQualifier2 encrypted: Boolean
    ): SharedPreferences {
        // Plain preferences open first, so they stay the result when encryption is off or its
        // setup throws; both use the same file name.
        var prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        if (encrypted) {
            try {
                prefs = EncryptedSharedPreferences.create(
                    prefName,
                    MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            } catch (ignored: Exception) {
                // Fall back to regular preferences
            }
        }
        return prefs
    }
}
