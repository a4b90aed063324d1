package vng.com.sdk.internal

import android.content.Context
import android.content.Intent

/** Registers the receivers of the login screens' results with the SDK's receiver registry. */
internal class LoginHandler private constructor(private val registry: ReceiverRegistry) {

    /** The email login screen (LoginScreen) reports under "login_with_email" to this receiver. */
    fun registerEmailLoginReceiver(receiver: KeyedReceiver<ResultHolder<Intent>>) {
        registry.register(receiver)
    }

    companion object {
        fun getInstance(context: Context): LoginHandler = LoginHandler(ReceiverRegistry.getInstance(context))
    }
}
