/*
 * Collects the SDK's text helpers: blank checks, URL trimming, resource string lookup, form
 * validation, date formatting, and hex and MD5 encoding. Resource lookups go through SdkCore,
 * prefer the current activity context over the SDK context, and wrap failures in PassException.
 * Validators return null when the input passes and a localized error message when it fails, while
 * the require helpers throw IllegalArgumentException instead. The StringUtils object and its
 * typealiases only forward to these top-level functions under other names.
 */
package vng.com.sdk.internal

import android.content.Context
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import org.json.JSONObject
import vng.com.sdk.R
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.text.isBlank as isBlankText

/**
 * Null counts as blank, and so does text made only of whitespace. The standard isBlank is imported
 * as isBlankText for the places that need the non-null form.
 */
internal fun CharSequence?.isBlank(): Boolean {
    return this == null || this.trim().isEmpty()
}

internal fun CharSequence?.isNotBlank(): Boolean {
    return !this.isBlank()
}

/**
 * Runs block only for null or whitespace-only text and returns its result. Text with content
 * returns null without calling block, so a null result is ambiguous when block itself can return
 * null.
 */
internal inline fun <R,T: CharSequence> T?.ifBlank(block : (T?) -> R) : R? {
    return if (this == null || this.trim().isEmpty()) {
        block(this)
    } else {
        null
    }
}

/**
 * The mirror of ifBlank: block runs only when there is non-whitespace text, and every other case
 * returns null.
 */
internal inline fun <R,T: CharSequence> T?.ifNotBlank(block : (T?) -> R) : R? {
    return if (this != null && this.trim().isNotEmpty()) {
        block(this)
    } else {
        null
    }
}

private fun String.getUrlBase(): String {
    val url = URL(this)
    return "${url.protocol}://${url.authority}${url.path}"
}

internal fun String.getUrlBaseSafe(): String = runOrElse({ getUrlBase() }) { "" }

/**
 * Matches exactly "true" in any case with no trimming, so " true" and null give false. Locale.ROOT
 * keeps the lowercasing independent of the device language.
 */
internal fun <C : CharSequence> C?.isTrueString(): Boolean {
    return this?.toString()?.lowercase(Locale.ROOT) == "true"
}

/**
 * Because the test is indexOf > 0, a slash at position 0 does not count: "/a" gives false and
 * "a/b" gives true.
 */
fun String.containsSlash(): Boolean = indexOf("/") > 0

/**
 * Tries the lookup with formatArgs first. If formatting throws, for example on a mismatched
 * placeholder, it retries without arguments and returns the raw template. Only a failure of that
 * second lookup becomes a GET_RES_STRING PassException.
 */
internal fun getStringRes(@StringRes stringRes: Int, vararg formatArgs: Any): String {
    val context = SdkCore.getInstance().activityHelper.activityContext
        ?: SdkCore.getInstance().contextSdk

    return try {
        context.getString(stringRes, *formatArgs)
    } catch (e : Exception) {
        try {
            context.getString(stringRes)
        } catch (e : Exception) {
            throw PassException.create(InitStage.GET_RES_STRING, throwable = e)
        }
    }
}

// getStringRes under the name use cases call it by.
internal fun getString(@StringRes stringRes: Int, vararg formatArgs: Any): String = getStringRes(stringRes, *formatArgs)

/**
 * Uses the same two-step fallback as getStringRes, but with the caller's context, so it does not
 * depend on SdkCore state.
 */
internal fun getStringResWithContext(@StringRes stringRes: Int, context: Context, vararg formatArgs: Any): String {
    return try {
        context.getString(stringRes, *formatArgs)
    } catch (e : Exception) {
        try {
            context.getString(stringRes)
        } catch (e : Exception) {
            throw PassException.create(InitStage.GET_RES_STRING, throwable = e)
        }
    }
}


/**
 * There is no formatting step here, so any resource failure goes straight to GET_RES_STRING.
 */
internal fun getStringArrayRes(@ArrayRes stringRes: Int) : Array<String> {
    val context = SdkCore.getInstance().activityHelper.activityContext
        ?: SdkCore.getInstance().contextSdk

    return try {
        context.resources.getStringArray(stringRes)
    } catch (e : Exception) {
        throw PassException.create(InitStage.GET_RES_STRING, throwable = e)
    }

}

/**
 * Only NumberFormatException is caught: "12" gives 12, while " 12" and "abc" give default.
 */
internal fun String.parseIntOrDefault(default : Int) : Int{
    return try {
        this.toInt()
    } catch (e : NumberFormatException) {
        default
    }
}

/**
 * A new SimpleDateFormat is built on each call, so no formatter instance is shared between calls.
 * Locale.US keeps digits and month names the same whatever the device locale.
 */
internal fun Date.formatDate(patten: String = "dd/MM/yyyy"): String = SimpleDateFormat(patten, Locale.US).format(this)

internal fun Calendar.formatCalendar(patten: String = "dd/MM/yyyy"): String = SimpleDateFormat(patten, Locale.US).format(this.time)

// Serializes the map to JSON and encodes its UTF-8 bytes as upper-case hex
internal fun HashMap<String, String>.toHexJson(): String {
    // The cast lets JSONObject's Map constructor take the HashMap. Since every value is a String,
    // the JSON holds only string members.
    val jsonString = JSONObject(this as Map<*, *>)
        .toString()
    val bytes = jsonString.toByteArray()
    val hexChars = CharArray(bytes.size * 2)
    for (i in bytes.indices) {
        // Masking with 0xFF maps a signed byte into 0..255. For example, byte -1 gives 255, whose
        // high and low nibbles are both 15, producing "FF".
        val v: Int = (bytes[i].toInt() and 0xFF)
        hexChars[i * 2] = HEX_DIGITS!![(v and 0xF0) ushr 4]
        hexChars[i * 2 + 1] = HEX_DIGITS!![v and 0x0F]
    }
    return String(hexChars)
}

/**
 * Indexed by a nibble value from 0 to 15.
 */
private val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

/**
 * Returns null for a valid address. Missing or whitespace-only input gets enterEmailMessage, and a
 * pattern mismatch gets invalidEmailMessage. The domain is either a bracketed dotted four-number
 * form or dot-separated labels ending in two or more letters. The untrimmed email is matched, so
 * surrounding spaces fail.
 */
internal fun validateEmail(email: String?): String? {
    return if (email != null && email.trim().isNotEmpty()) {
        if (Pattern.compile("^[a-zA-Z0-9.!#\$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))\$").matcher(
                email
            ).matches()
        ) {
            null
        } else getStringRes(R.string.invalidEmailMessage)
    } else {
        getStringRes(R.string.enterEmailMessage)
    }
}

/**
 * Allows digits, any Unicode letter, space, dot, slash, comma and hyphen. An empty string fails
 * because of the +.
 */
internal fun String.validateAddress(): Boolean {
    return Pattern.compile("^[0-9\\p{L} ./,-]+\$").matcher(this).matches()
}

/**
 * Allows letters and spaces only, so digits, hyphens and apostrophes fail while "   " passes.
 */
internal fun String.isValidFullName(): Boolean {
    return Pattern.compile("^[\\p{L} ]+\$").matcher(this).matches()
}

/**
 * Runs the string as a process command and collects its standard output, appending \n after each
 * line; standard error is not read. Any exception is logged and yields "".
 */
internal fun String.execCommand() : String{
    try {
        val proc = Runtime.getRuntime().exec(this)
        var result = ""
        BufferedReader(InputStreamReader(proc.inputStream)).lineSequence().forEach {
            result += it + "\n"
        }

        proc.destroy()
        return result
    } catch (e : Exception) {
        logThrowable(e)
    }

    return ""
}

/**
 * Null or whitespace-only input gives false. Otherwise every character must be a digit or a
 * Unicode letter.
 */
internal fun isAlphanumeric(string: String?): Boolean {
    return if (string != null && string.trim().isNotEmpty()) Pattern.compile("^[0-9\\p{L}]+\$").matcher(
        string
    ).matches() else false
}

/**
 * Null is accepted as no color and blank is rejected. Anything else must be # plus 3, 6 or 8 hex
 * digits, so "#FFF" passes and "#FFFF" fails.
 */
internal fun isValidHexColor(color: String?) : Boolean {
    if (color == null) {
        return true
    }
    if (color.isBlankText()) {
        return false
    }
    val hexColorRegex = Regex("^#([A-Fa-f0-9]{3}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$")
    return hexColorRegex.matches(color)
}

/**
 * Parse errors are logged and give null. SimpleDateFormat is lenient by default, so "32/01/2020"
 * parses as 1 February 2020 instead of failing.
 */
internal fun String.parseDate(patten: String = "dd/MM/yyyy"): Date? {
    val format: DateFormat = SimpleDateFormat(patten, Locale.US)
    return try {
        format.parse(this)
    } catch (e: Exception) {
        logThrowable(e)
        null
    }
}

/**
 * Returns 32 lowercase hex characters, and empty input returns "" instead of the digest of
 * nothing. toByteArray encodes as UTF-8, and each byte is padded to two digits, so 0x0A becomes
 * "0a".
 */
internal fun String.md5(): String {
    val length = this.length
    if (length == 0) return ""
    try {
        val md = MessageDigest.getInstance("MD5")
        md.update(this.toByteArray())
        val messageDigest = md.digest()
        val hexString = StringBuffer()
        for (i in messageDigest.indices) {
            var h = Integer.toHexString(0xFF and messageDigest[i].toInt())
            while (h.length < 2) h = "0$h"
            hexString.append(h)
        }
        return hexString.toString()
    } catch (e: NoSuchAlgorithmException) {
        logThrowable(e)
    }
    return ""
}

/**
 * Checks run in this order: missing or blank input gives enterPasswordMessage; more than 32
 * characters gives passwordTooLongMessage; an exact match in It63Feature.COMMON_PASSWORDS gives
 * passwordTooSimpleMessage; then the pattern is tested. A null result means the password is
 * accepted.
 */
internal fun validatePassword(newPassword: String?): String? {
    var errMsg: String? = null

    if (newPassword != null && newPassword.trim().isNotEmpty()) {
        if (newPassword.length <= 32) {
            for (it in It63Feature.COMMON_PASSWORDS) {
                if (newPassword.compareTo(it) == 0) {
                    return getStringRes(R.string.passwordTooSimpleMessage)
                }
            }

            // At least 8 characters with a lower-case and an upper-case letter
            val pattern: Pattern = Pattern.compile("^.*(?=.{8,})(?=.*[a-z])(?=.*[A-Z]).*\$")
            val matcher: Matcher = pattern.matcher(newPassword)
            if (!matcher.matches()) {
                errMsg = getStringRes(R.string.passwordInvalidMessage)
            }
        } else {
            errMsg = getStringRes(R.string.passwordTooLongMessage)
        }
    } else {
        errMsg = getStringRes(R.string.enterPasswordMessage)
    }

    return errMsg
}

/**
 * Returns null when the two inputs match. A blank first input gives confirmPassword, and a null or
 * different second input gives confirmPasswordInvalid. compareTo == 0 is an exact, case-sensitive
 * equality test.
 */
internal fun validateConfirmPassword(oldPassword: String?, newPassword: String?): String? {
    return if (oldPassword != null && oldPassword.trim().isNotEmpty()) {
        if (newPassword == null || oldPassword.compareTo(newPassword) != 0) {
            getStringRes(R.string.confirmPasswordInvalid)
        } else {
            null
        }
    } else {
        getStringRes(R.string.confirmPassword)
    }
}

/**
 * Checks presence only, with no length or pattern rule, so whitespace-only input fails and " a"
 * passes.
 */
internal fun validatePasswordPresence(password: String?): String? {
    return if (password.isBlank()) getStringRes(R.string.enterPasswordMessage) else null
}

// A null color is accepted; a present one must be '#' followed by 3, 6 or 8 hex digits
internal fun requireValidHexColor(value: String?, fieldName: String): String? {
    if (value != null && (value.isBlankText() || !Regex("^#([A-Fa-f0-9]{3}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$").matches(value))) {
        throw IllegalArgumentException("Invalid $fieldName")
    }
    // The accepted color comes back upper-cased, so "#ff00aa" returns "#FF00AA"; null stays null.
    return value?.uppercase(Locale.ROOT)
}

/**
 * Null passes through as absent. A present value must contain non-whitespace text, or require
 * throws IllegalArgumentException.
 */
internal fun requireNonBlank(value: String?, fieldName: String): String? {
    if (value == null) return null
    require(!value.isBlank()) { "Invalid $fieldName" }
    return value
}

/**
 * Null means the field was not given and returns null. An empty array, or any blank entry, throws
 * IllegalArgumentException. The result is a new ArrayList copy, so later writes to the array do
 * not reach it.
 */
internal fun toNonEmptyList(values: Array<String>?, field: String): ArrayList<String>? {
    if (values == null) return null
    require(values.isNotEmpty()) { "Invalid $field: array must not be empty" }
    require(values.all { !it.isBlank() }) { "Invalid $field: array contains empty item" }
    return ArrayList(values.asList())
}

internal fun String.getOriginSafe(): String = runOrElse({ getOrigin() }) { "" }

private fun String.getOrigin(): String {
    val url = URL(this)
    return "${url.protocol}://${url.host}"
}

/**
 * Three more names for one object, so any change to StringUtils applies under all of them.
 */
internal typealias StringResolver = StringUtils
internal typealias ResourceStrings = StringUtils
internal typealias StringResources = StringUtils

/**
 * The helpers of this file under the object name the callers use. Passwords go out as their MD5
 * (the same encoding when an account is created, linked or logged in to).
 */
internal object StringUtils {
    /**
     * isValid and hasText are both isNotBlank. isEmpty differs from isBlank because
     * whitespace-only text is not empty.
     */
    fun isBlank(value: CharSequence?): Boolean = value.isBlank()
    fun isValid(value: CharSequence?): Boolean = value.isNotBlank()
    fun hasText(value: CharSequence?): Boolean = value.isNotBlank()
    fun isEmpty(value: CharSequence?): Boolean = value.isNullOrEmpty()
    fun isNotEmpty(value: CharSequence?): Boolean = !value.isNullOrEmpty()
    /**
     * Returns the value only when it has non-whitespace text, otherwise null. The returned value
     * is not trimmed.
     */
    fun nonBlankOrNull(value: String?): String? = value?.takeIf { it.isNotBlank() }
    /**
     * Trims the value but keeps an empty result as "", unlike nonBlankOrNull.
     */
    fun cleanInput(value: String?): String? = value?.trim()
    /** A built URL without the blanks around it. */
    fun sanitize(url: String): String = url.trim()

    /** The message of [message] when [value] is blank, else null. */
    fun checkNotEmpty(value: String?, message: () -> String): String? = if (value.isBlank()) message() else null
    /**
     * Same as checkNotEmpty; message is evaluated only when value is blank.
     */
    fun validateInput(value: String?, message: () -> String): String? = checkNotEmpty(value, message)

    fun getString(@StringRes id: Int, vararg formatArgs: Any): String = getStringRes(id, *formatArgs)
    /**
     * The qualified name is needed here, since an unqualified call inside the object would resolve
     * to this member and recurse. Every lookup in the object ends here, sharing the activity-first
     * context and the retry-without-arguments fallback.
     */
    fun getStringRes(@StringRes id: Int, vararg formatArgs: Any): String =
        vng.com.sdk.internal.getStringRes(id, *formatArgs)
    fun getStringResource(@StringRes id: Int, vararg formatArgs: Any): String = getStringRes(id, *formatArgs)
    fun get(@StringRes id: Int): String = getStringRes(id)
    fun resolve(@StringRes id: Int, vararg formatArgs: Any): String = getStringRes(id, *formatArgs)
    /**
     * This overload skips SdkCore and uses the given context.
     */
    fun resolve(@StringRes id: Int, context: Context): String = getStringResWithContext(id, context)

    /**
     * These validators also call their top-level counterparts by qualified name, because the
     * unqualified name would call the member again.
     */
    fun validateEmail(email: String?): String? = vng.com.sdk.internal.validateEmail(email)
    /**
     * True only when validateEmail yields no message, so null or blank input gives false. A
     * failing address still resolves a resource string, so even this yes/no check needs SdkCore.
     */
    fun isValidEmail(email: CharSequence?): Boolean = validateEmail(email?.toString()) == null
    fun validatePassword(password: String?): String? = vng.com.sdk.internal.validatePassword(password)
    fun validateConfirmPassword(password: String?, confirmPassword: String?): String? =
        vng.com.sdk.internal.validateConfirmPassword(password, confirmPassword)

    /**
     * A null password is hashed as "". Because md5 of "" returns "", a missing password encodes to
     * an empty string rather than to a digest.
     */
    fun encodePassword(password: String?): String = password.orEmpty().md5()
    fun normalizePassword(password: String?): String = encodePassword(password)
    fun normalize(password: String?): String = encodePassword(password)
    fun hash(value: String): String = value.md5()

    /**
     * format and formatDate make the same call, and the pattern follows SimpleDateFormat syntax
     * with Locale.US.
     */
    fun format(calendar: Calendar, pattern: String): String = calendar.formatCalendar(pattern)
    fun formatDate(calendar: Calendar, pattern: String): String = calendar.formatCalendar(pattern)
    fun runCommand(command: String): String = command.execCommand()

    /** A stored ".IS_PROTECTED" flag ("true" in any case) as the user's mapped state. */
    fun toMap(value: String?): Boolean = value.isTrueString()
}
