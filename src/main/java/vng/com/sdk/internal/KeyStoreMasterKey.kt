package vng.com.sdk.internal

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import androidx.security.crypto.MasterKey
import java.security.KeyStore

/**
 * A key in the Android Keystore that wraps a Tink keyset. Building it creates the key under
 * [keyAlias] when it is not there yet, from the given spec or else as an AES-256 GCM key;
 * [keyStoreUriPrefix] + [keyAlias] is the master key URI Tink's AndroidKeysetManager takes.
 */
internal class KeyStoreMasterKey private constructor(val keyAlias: String) {

    class Builder(private val context: Context, private val keyAlias: String) {
        private var keyGenParameterSpec: KeyGenParameterSpec? = null

        fun setKeyGenParameterSpec(spec: KeyGenParameterSpec): Builder {
            keyGenParameterSpec = spec
            return this
        }

        fun build(): KeyStoreMasterKey {
            MasterKey.Builder(context, keyAlias)
                .apply { keyGenParameterSpec?.let { setKeyGenParameterSpec(it) } ?: setKeyScheme(MasterKey.KeyScheme.AES256_GCM) }
                .build()
            return KeyStoreMasterKey(keyAlias)
        }
    }

    companion object {
        const val keyStoreUriPrefix = "android-keystore://"

        /**
         * True when the device has an Android Keystore to keep the key in.
         */
        fun isKeyStoreAvailable(): Boolean = try {
            KeyStore.getInstance("AndroidKeyStore").load(null)
            true
        } catch (e: Exception) {
            false
        }
    }
}
