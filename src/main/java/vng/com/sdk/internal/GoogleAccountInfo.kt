package vng.com.sdk.internal

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

/**
 * Each property reads the sign-in account on every access; null fields become empty strings.
 */
internal class GoogleAccountInfo(val signInAccount: GoogleSignInAccount) : SocialCredential {
    override val appName: String get() = signInAccount.idToken ?: ""
    override val appKey: String get() = signInAccount.email ?: ""
    override val appVersion: String get() = ""
    override val isDebug: Boolean get() = signInAccount.isExpired
    override val platform: String get() = signInAccount.displayName ?: ""
    override val locale: String get() = signInAccount.photoUrl.toString()
    override val id: String get() = signInAccount.id ?: ""
}
