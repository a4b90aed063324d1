package vng.com.sdk.internal

import java.io.InputStream
import java.io.OutputStream
import javax.inject.Inject

/**
 * Encrypts and decrypts the stores' bytes with the streaming AEAD of [cipherProvider], with no
 * associated data. CryptoModule builds it under the name ByteCipherImpl.
 */
class CoreConfig @Inject constructor(private val cipherProvider: SdkCore2) : ByteCipher {
    private val associatedData = ByteArray(0)

    override fun decrypt(input: InputStream): ByteArray =
        cipherProvider.getStreamingAead()
            .newDecryptingStream(input, associatedData)
            .use { it.readBytes() }

    override fun encrypt(data: ByteArray, output: OutputStream) {
        cipherProvider.getStreamingAead()
            .newEncryptingStream(output, associatedData)
            .use { it.write(data) }
    }
}

typealias ByteCipherImpl = CoreConfig
