/*
 * Dagger module that supplies fixed keyset and alias names and builds one shared CipherProvider
 * and the ByteCipher wrapping it. The names reach provideCipherProvider only through their @Named
 * qualifiers, so a qualifier string must match exactly on both sides or injection fails.
 */
package vng.com.sdk.internal

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
class CryptoModule {
    private val keySetName = "__androidx_security_crypto_encrypted_data_store_key_keyset__"
    private val keyAliasName = "userdemo"

    @Provides
    @Named("Key Alias Name")
    fun getKeyAliasName(): String = keyAliasName

    @Provides
    @Named("Key Set Name")
    fun getKeySetName(): String = keySetName

    /**
     * Singleton, so every injection shares one EncryptedStreamingAeadProvider built from the
     * application context, both names and the API-qualified preference name.
     */
    @Provides
    @Singleton
    fun provideCipherProvider(
        @ApplicationContextQualifier context: Context,
        @Named("Key Set Name") keySetName: String,
        @Named("Key Alias Name") keyAliasName: String,
        @ApiQualifier prefName: String
    ): CipherProvider =
        EncryptedStreamingAeadProvider(context, keySetName, keyAliasName, prefName)

    /**
     * Wraps the singleton CipherProvider and is itself scoped once, so all callers share one
     * ByteCipherImpl.
     */
    @Provides
    @Singleton
    fun provideSecureStore(
        cipherProvider: CipherProvider
    ): ByteCipher = ByteCipherImpl(cipherProvider)
}
