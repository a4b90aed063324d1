package vng.com.sdk.internal

import com.google.crypto.tink.StreamingAead
import java.io.IOException
import java.security.GeneralSecurityException

/**
 * Gives the streaming AEAD the SDK's encrypted stores are written with
 * (EncryptedStreamingAeadProvider). CryptoModule names it CipherProvider.
 */
interface SdkCore2 {
    @Throws(IOException::class, GeneralSecurityException::class)
    fun getStreamingAead(): StreamingAead
}

typealias CipherProvider = SdkCore2
