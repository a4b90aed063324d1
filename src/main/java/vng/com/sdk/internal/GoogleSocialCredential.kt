/*
 * Adapts a Google sign-in credential to the SocialCredential interface. The getters return the
 * token, the social id, the display name, the picture URI and the credential id; the app key is
 * empty and debug is false.
 */
package vng.com.sdk.internal

import com.google.android.gms.auth.api.identity.SignInCredential

class GoogleSocialCredential(
    val signInCredential: SignInCredential, val token: String, val socialId: String
) : SocialCredential {
    override fun getAppName(): String {
        // getAppName returns the token passed to the constructor.
        return token
    }

    override fun getAppKey(): String {
        return ""
    }

    override fun getAppVersion(): String {
        return socialId
    }

    override fun getPlatform(): String {
        // A null display name becomes "".
        return signInCredential.displayName ?: ""
    }

    override fun getLocale(): String {
        // A missing picture URI becomes an empty text.
        return signInCredential.profilePictureUri?.toString() ?: ""
    }

    override fun getId(): String {
        return signInCredential.id
    }

    override fun isDebug(): Boolean {
        return false
    }

}
