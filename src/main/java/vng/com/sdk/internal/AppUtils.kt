/*
 * Converts dp and sp sizes to whole pixels, turns a packed int into an IPv4 address, and formats
 * epoch milliseconds as text. The size helpers read display metrics from the current activity
 * context, or from the SDK context when there is none. The AppUtils object forwards to the
 * top-level functions of the same names, so callers can use either form.
 */
package vng.com.sdk.internal

import android.content.Context
import android.util.TypedValue
import java.net.InetAddress
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.math.roundToInt

/**
 * Returns the receiver when it is non-null, otherwise the default; for example, a null Int with
 * default 5 gives 5.
 */
fun <T : Number> T?.firstNonNull(default: T): T = this ?: default

fun spToPx(sp: Int): Int {
    // The activity context is tried first so that its display metrics apply; the SDK context is
    // used only when currentContext() returns null.
    val context = SdkCore.getInstance().activityHelper.currentContext() ?: SdkCore.getInstance().contextSdk
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        sp.toFloat(),
        context.resources.displayMetrics
    ).roundToInt()
}

fun intToInetAddress(address: Int): InetAddress {
    // Lowest byte of the int comes first
    val bytes = ByteArray(4)
    bytes[0] = (address and 0xff).toByte()
    bytes[1] = (address shr 8 and 0xff).toByte()
    bytes[2] = (address shr 16 and 0xff).toByte()
    bytes[3] = (address shr 24 and 0xff).toByte()
    try {
        return InetAddress.getByAddress(bytes)
    } catch (e: UnknownHostException) {
        // getByAddress throws UnknownHostException only for an address of illegal length, and this
        // array always holds four bytes.
        throw AssertionError()
    }
}

fun formatDate(
    millis: Long,
    patten: String = "yyyy-MM-dd HH:mm:ss",
    timeZone: TimeZone = TimeZone.getDefault()
): String {
    // Any exception from the pattern or the formatting is logged and turned into an empty string
    // instead of being thrown.
    return try {
        // A new formatter is built on each call, using the default locale.
        val formatter = SimpleDateFormat(patten)
        formatter.timeZone = timeZone
        formatter.format(Date(millis))
    } catch (e: Exception) {
        e.logThrowable()
        ""
    }
}

fun dpToPx(dp: Int): Int {
    val context = SdkCore.getInstance().activityHelper.currentContext() ?: SdkCore.getInstance().contextSdk
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        context.resources.displayMetrics
    ).roundToInt()
}

/**
 * Same conversion as dpToPx, but it uses the caller's context and does not touch SdkCore.
 */
fun dpToPxWithContext(dp: Int, context: Context): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        context.resources.displayMetrics
    ).roundToInt()
}

/** SocketClient formats its event times under this name. */
typealias IpFormatter = AppUtils

/** The helpers of this file under the object name the callers use. */
object AppUtils {
    fun dpToPx(dp: Int): Int = vng.com.sdk.internal.dpToPx(dp)
    fun intToInetAddress(address: Int): InetAddress = vng.com.sdk.internal.intToInetAddress(address)
    fun formatDate(millis: Long, patten: String = "yyyy-MM-dd HH:mm:ss", timeZone: TimeZone = TimeZone.getDefault()): String =
        vng.com.sdk.internal.formatDate(millis, patten, timeZone)
}
