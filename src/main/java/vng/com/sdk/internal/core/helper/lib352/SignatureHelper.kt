package vng.com.sdk.internal.core.helper.lib352

import org.json.JSONObject
import vng.com.sdk.internal.core.data.models.GameInfoInitializer

/** The request signer under the name the older requests import. */
typealias AI = SignatureHelper

/**
 * Signs the values of a user request: the MD5 of the values joined in the given order with no
 * separator, as the GT SDK signer does. The caller turns nulls into "" before signing, so the signed
 * values equal the sent ones.
 */
object SignatureHelper {

    @JvmStatic
    fun getInstance(): SignatureHelper = this

    @JvmStatic
    @JvmName("signValues")
    fun sign(vararg values: Any?): String = DigestHelper.hash(values.joinToString(""))

    @JvmStatic
    fun sign(values: Array<out Any?>): String = DigestHelper.hash(values.joinToString(""))

    @JvmStatic
    fun createSignature(values: Array<out Any?>): String = sign(values)

    /** The version of the signing scheme the params were built for, sent as "ver". */
    @JvmStatic
    fun prt(version: String): String = version

    /**
     * The game's secret key from its game info (modules.payment.secretKey), which the game's
     * developer knows; "" when the game info has none.
     */
    fun getSecretKey(): String =
        JSONObject(GameInfoInitializer.getGameInfoString()).optJSONObject("modules")
            ?.optJSONObject("payment")?.optString("secretKey").orEmpty()
}
