/*
 * Builds a CreateUserEmailRequest from typed email and password values and compares its
 * validationError with the app's string resources. null means every rule passed.
 */
package vng.com.sdk.internal.core.domain.requests

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vng.com.sdk.R
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo

/** The typed email and password rules, as the email register request reports them. */
@RunWith(RobolectricTestRunner::class)
class RequestValidationTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun sdk() {
        // The SDK is initialized before each test so the request is built with an SDK instance
        // present.
        SdkCore.initialize(context, true)
    }

    /**
     * retype defaults to the password, so only the confirmation test passes a different one.
     */
    private fun register(email: String?, password: String?, retype: String? = password) =
        CreateUserEmailRequest(GameInfo(gameId = "g1"), GameConfig(),
            SocialUserInfo(email = email, password = password, password2nd = retype)).validationError

    private fun text(id: Int) = context.getString(id)

    @Test
    fun emailIsCheckedFirst() {
        // A blank email gives the enter-email message, with a password that is otherwise valid.
        assertEquals(text(R.string.enterEmailMessage), register(" ", "Abcdefgh1"))
        // A missing domain part gives the invalid-email message.
        assertEquals(text(R.string.invalidEmailMessage), register("player@", "Abcdefgh1"))
    }

    @Test
    fun passwordRules() {
        // An empty password gives the enter-password message.
        assertEquals(text(R.string.enterPasswordMessage), register("a@b.co", ""))
        // "Password123" is refused as too simple.
        assertEquals(text(R.string.passwordTooSimpleMessage), register("a@b.co", "Password123"))
        // Eight lowercase letters give the invalid-password message.
        assertEquals(text(R.string.passwordInvalidMessage), register("a@b.co", "abcdefgh"))
        // A 33-character password is too long.
        assertEquals(text(R.string.passwordTooLongMessage), register("a@b.co", "Ab" + "c".repeat(31)))
    }

    @Test
    fun confirmationMustMatchExactly() {
        // A retyped password differing only in letter case is refused, so the comparison is
        // case-sensitive.
        assertEquals(text(R.string.confirmPasswordInvalid), register("a@b.co", "Abcdefgh1", "abcdefgh1"))
        // With every rule met, validationError is null.
        assertNull(register("a@b.co", "Abcdefgh1"))
    }
}
