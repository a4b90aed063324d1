/*
 * Adapts a GoogleSignInAccount to SocialCredential by mapping each getter onto an account field.
 * Missing values become empty strings, and getAppVersion always returns an empty string.
 */
package vng.com.sdk.internal

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

internal class GoogleAccountInfo(val signInAccount: GoogleSignInAccount) : SocialCredential {
    override fun getAppName(): String = signInAccount.idToken ?: ""
    override fun getAppKey(): String = signInAccount.email ?: ""
    override fun getAppVersion(): String = ""
    /**
     * Returns the account's expiry flag.
     */
    override fun isDebug(): Boolean = signInAccount.isExpired
    override fun getPlatform(): String = signInAccount.displayName ?: ""
    override fun getLocale(): String = signInAccount.photoUrl?.toString() ?: ""
    override fun getId(): String = signInAccount.id ?: ""
}
