/*
 * Supplies a Tink StreamingAead built from a keyset stored in the app's shared preferences. When
 * the Android Keystore is available, the keyset is wrapped by a Keystore master key. The first
 * successful primitive is cached in memory and returned on later calls. If building fails with a
 * GeneralSecurityException, the stored keyset and the Keystore entry are deleted and a fresh
 * keyset is built once. Data encrypted under the discarded keyset can no longer be decrypted
 * afterwards.
 */
package vng.com.sdk.internal

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.core.content.edit
import com.google.crypto.tink.StreamingAead
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.google.crypto.tink.streamingaead.AesGcmHkdfStreamingKeyManager
import com.google.crypto.tink.streamingaead.StreamingAeadConfig
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import javax.inject.Inject
import javax.inject.Named

class EncryptedStreamingAeadProvider @Inject constructor(
    @ApplicationContextQualifier private val context: Context,
    @Named("Key Set Name") private val keySetName: String,
    @Named("Key Alias Name") private val keyAliasName: String,
    @ApiQualifier private val prefName: String
) : SdkCore2 {

    /**
     * Stays null until the first call to getStreamingAead succeeds, and is never cleared
     * afterwards.
     */
    private var cachedAead: StreamingAead? = null

    @Throws(IOException::class, GeneralSecurityException::class)
    private fun getOrCreate(): StreamingAead {
        // The streaming AEAD key managers must be registered before the keyset handle can produce
        // a StreamingAead.
        StreamingAeadConfig.register()

        // Reads the keyset saved under keySetName in the prefName file, or generates one from the
        // AES128-GCM-HKDF 4KB template when none is saved.
        val builder = AndroidKeysetManager.Builder()
            .withKeyTemplate(AesGcmHkdfStreamingKeyManager.aes128GcmHkdf4KBTemplate())
            .withSharedPref(context, keySetName, prefName)

        val keyGenParameterSpec = KeyGenParameterSpec.Builder(
            keyAliasName,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build()

        // Without a Keystore, no master key URI is set and the keyset stays in preferences without
        // Keystore wrapping.
        if (KeyStoreMasterKey.isKeyStoreAvailable()) {
            builder.withMasterKeyUri("${KeyStoreMasterKey.keyStoreUriPrefix}${KeyStoreMasterKey.Builder(context, keyAliasName)
                .setKeyGenParameterSpec(keyGenParameterSpec)
                .build().keyAlias}")
        }

        val keysetHandle = builder.build().keysetHandle
        return keysetHandle.getPrimitive(StreamingAead::class.java)
    }

    /**
     * Deletes the saved keyset and the Keystore alias so that the next getOrCreate starts from
     * scratch. Keystore errors are ignored so that the preference cleanup still counts.
     */
    private fun reset() {
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
            .edit { remove(keySetName) }
        try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            keyStore.deleteEntry(keyAliasName)
        } catch (e: KeyStoreException) {
        } catch (e: CertificateException) {
        } catch (e: NoSuchAlgorithmException) {
        } catch (e: IOException) {
        }
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    override fun getStreamingAead(): StreamingAead =
        cachedAead ?: try {
            getOrCreate()
        } catch (e: GeneralSecurityException) {
            reset()
            getOrCreate()
        }.also { cachedAead = it }
}
