package vng.com.sdk.internal.core.helper.lib352

import java.security.MessageDigest

/**
 * MD5 signatures in lower-case hex. The callers build the text themselves (values joined in the
 * order they choose); a secret key goes last, as the game's secret key does in the GT SDK signer.
 */
object DigestHelper {

    /** MD5 of the parts joined with no separator. */
    @JvmStatic
    fun hash(vararg parts: String?): String =
        MessageDigest.getInstance("MD5").digest(parts.joinToString("").toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it.toInt() and 0xFF) }

    /** Signs value with the secret key: the MD5 of the value followed by the key. */
    @JvmStatic
    fun sign(secretKey: String, value: String): String = hash(value, secretKey)
}
