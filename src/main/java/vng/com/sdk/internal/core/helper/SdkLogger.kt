/*
 * Sends the SDK's log calls to Android's Log, filtered by a level that starts at NONE and changes
 * only when a broadcast carries the expected secret. Until a level is set, each call is queued in
 * a 500-entry buffer that drops its oldest entry when full. The receiver replays and clears that
 * buffer once a level other than NONE arrives. Each message is prefixed with the calling class and
 * line, found by walking the stack, and each tag names the category and the caller's file.
 * Messages flagged storeInFile are also appended, in call order, to a per-session file on one
 * background thread.
 */
package vng.com.sdk.internal.core.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.core.content.ContextCompat
import java.io.File
import java.io.FileWriter
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import vng.com.sdk.internal.AndroidUtils
import vng.com.sdk.internal.BaseTracking
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.core.helper.gson.GsonUtils
import vng.com.sdk.internal.core.helper.lib352.SignatureHelper
import vng.com.sdk.internal.logThrowable

object SdkLogger {
    /**
     * Filtering compares ordinals, so this order matters: NONE is 0 and ERROR is 5, and a call is
     * shown when its ordinal is at least the current level's.
     */
    enum class LogLevel {
        NONE,
        VERBOSE,
        DEBUG,
        INFO,
        WARN,
        ERROR
    }

    /**
     * Equality and hashing use only the tag, so an alias, a copy or a new category with the same
     * text is interchangeable with the original.
     */
    class LogCategory(val tag: String) {
        val label get() = tag

        /**
         * With no argument this returns a new category with the same tag, which is equal to this
         * one.
         */
        fun withTag(subTag: String = tag): LogCategory = LogCategory(subTag)

        /**
         * Joins tags with a pipe: auth.combineWith(network) gives "Auth|Network", and chaining
         * again gives "Auth|Network|Socket".
         */
        fun combineWith(other: LogCategory): LogCategory {
            return LogCategory("$tag|${other.tag}")
        }

        // The other forms callers use to join tags; each joins like combineWith.
        infix fun withName(name: String): LogCategory = combineWith(LogCategory(name))
        fun with(other: LogCategory): LogCategory = combineWith(other)
        operator fun plus(other: LogCategory): LogCategory = combineWith(other)

        override fun toString(): String = tag

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LogCategory) return false
            return tag == other.tag
        }

        override fun hashCode(): Int = tag.hashCode()

        companion object {
            @JvmField val auth                = LogCategory("Auth")
            @JvmField val socket               = LogCategory("Socket")
            @JvmField val core                 = LogCategory("Core")
            @JvmField val ui                   = LogCategory("UI")
            @JvmField val database             = LogCategory("Database")
            @JvmField val network              = LogCategory("Network")
            @JvmField val notification         = LogCategory("Notification")
            @JvmField val permission           = LogCategory("Permission")
            @JvmField val file                 = LogCategory("File")
            @JvmField val config               = LogCategory("Config")
            @JvmField val logging              = LogCategory("Logging")
            @JvmField val debug                = LogCategory("Debug")
            @JvmField val crashlytics          = LogCategory("Crashlytics")
            @JvmField val configuration        = LogCategory("Configuration")
            @JvmField val analytics            = LogCategory("Analytics")
            @JvmField val latency              = LogCategory("Latency")
            @JvmField val payment              = LogCategory("Payment")
            @JvmField val cache                = LogCategory("Cache")
            @JvmField val dataStore            = LogCategory("DataStore")
            @JvmField val migration            = LogCategory("Migration")
            @JvmField val apolloInAppMessage   = LogCategory("ApolloInAppMessage")
            @JvmField val useCase              = LogCategory("UseCase")
            @JvmField val aiHelp               = LogCategory("AIHelp")
            @JvmField val acceptPolicy         = LogCategory("AcceptPolicy")
            @JvmField val apolloTracking       = LogCategory("ApolloTracking")
            @JvmField val bootInfo             = LogCategory("BootInfo")
            @JvmField val country              = LogCategory("Country")
            @JvmField val createOrder          = LogCategory("CreateOrder")
            @JvmField val ad                   = LogCategory("Ad")
            @JvmField val apolloAppInbox       = LogCategory("ApolloAppInbox")
            @JvmField val local                = LogCategory("Local")
            @JvmField val lifecycle            = LogCategory("Lifecycle")
            @JvmField val workManager          = LogCategory("WorkManager")
            @JvmField val preference           = LogCategory("Preference")

            // Other names callers use for these categories. The root of the SDK's tags is core.
            val AUTH = auth
            val Core = core
            val UI = ui
            val DATABASE = database
            val Crashlytics = crashlytics
            val Analytics = analytics
            val Payment = payment
            val CATEGORY_PAYMENT = payment
            val LATENCY = latency
            val DATA_STORE = dataStore
            val MIGRATION = migration
            val APOLLO_IN_APP_MESSAGE = apolloInAppMessage
            val APOLLO_APP_INBOX = apolloAppInbox
            val apolloAppInboxCategory = apolloAppInbox
            val USE_CASE = useCase
            val UC = useCase
            // Unlike the aliases around it, these build categories whose tags are not among the
            // @JvmField ones above.
            val RETRY = LogCategory("Retry")
            val STARTUP = LogCategory("Startup")
            val FETCH_BOOT = bootInfo
            val PROTECT_ACCOUNT = LogCategory("ProtectAccount")
            val googleLoginCategory = LogCategory("GoogleLogin")
            val root = core
            val default = core
            val base = core
            val logTag = core
            // Returns the companion itself, so LogTagFactory.auth is the same object as
            // LogCategory.auth.
            val LogTagFactory get() = this
            fun defaultCategory() = core
            fun defaultLogger() = core
            fun root() = core
            fun base() = core
            fun useCase() = useCase
            fun login() = auth
            fun boot() = bootInfo
            fun network() = network
            fun payment() = payment
            fun crashlytics() = crashlytics
            fun lifecycle() = lifecycle
            fun workManager() = workManager
            fun preference() = preference
        }
    }

    // The other forms callers use to reach this logger and its categories.
    val instance: SdkLogger @JvmName("instance") get() = this
    fun getInstance(): SdkLogger = this
    val Tag get() = LogCategory
    val LogTag get() = LogCategory
    val LogChannel get() = LogCategory
    val Category get() = LogCategory

    /**
     * Read without a lock in dispatch and isLoggingEnabled, but written only under the pendingLogs
     * lock in the receiver; volatile makes a new level visible to those reads at once.
     */
    @Volatile
    private var currentLevel: LogLevel = LogLevel.NONE

    // Holds logs emitted before a log level is set, replayed once it is.
    private val pendingLogs = ArrayDeque<Triple<LogLevel, LogCategory, String>>(500)

    /**
     * True once a broadcast has set any level from 1 to 5, and false again if a later one sets
     * NONE.
     */
    val isLoggingEnabled: Boolean
        get() = currentLevel != LogLevel.NONE

    @JvmName("isLoggingEnabledNow")
    fun isLoggingEnabled(): Boolean = isLoggingEnabled

    /**
     * The only place the level changes, so nothing is printed until a broadcast with the right
     * action and secret arrives.
     */
    private val logLevelReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Ignores broadcasts whose action is not this app's "vng.sdk.log_<package>" string.
            if (getLogAction(context) != intent.action) return
            val secret = intent.getStringExtra("vng.sdk.log.secret")
            // The sender must put the key from SignatureHelper in the "vng.sdk.log.secret" extra;
            // any other value only logs an error and leaves the level unchanged.
            if (secret == SignatureHelper.getInstance().getSecretKey()) {
                synchronized(pendingLogs) {
                    currentLevel = parseLevel(intent.getStringExtra("vng.sdk.log"))
                    // Setting NONE returns before the try, so the finally block does not run and
                    // the buffer is kept for a later broadcast to replay; calls made from now on
                    // are buffered again.
                    if (currentLevel == LogLevel.NONE) return
                    try {
                        // Written straight to Log.v, so this line appears whatever the new level
                        // is.
                        Log.v(
                            formatTag(LogCategory.logging),
                            "Log level updated to: $currentLevel, buffer size: ${pendingLogs.size}"
                        )
                        // Replayed entries pass through the same level filter, so with level WARN
                        // only buffered WARN and ERROR entries are shown. They carry no throwable
                        // and are never written to file, and their tag is worked out from the
                        // stack at replay time.
                        pendingLogs.forEach { (level, logType, message) ->
                            dispatch(level, logType, message, null, false)
                        }
                    } catch (t: Throwable) {
                        t.logThrowable()
                    } finally {
                        // Clearing in finally empties the buffer even if replay throws partway
                        // through.
                        pendingLogs.clear()
                    }
                }
            } else {
                Log.e(formatTag(LogCategory.logging), "Invalid secret key")
            }
        }
    }

    /**
     * Reads the "vng.sdk.log" manifest meta-data as text and maps it with the same 1 to 5 scale as
     * the broadcast extra.
     */
    private fun readLevelFromConfig(): LogLevel {
        val ctx = SdkCore.getInstance().contextSDK
        val level = AndroidUtils.getMetaData<Any>(ctx, "vng.sdk.log")?.toString()
        return parseLevel(level)
    }

    /**
     * Skips frames from this file and keeps the first frame whose class name contains
     * "vng.com.sdk". If none matches, it falls back to the top frame, which is this method itself.
     */
    private fun findCallerElement(): StackTraceElement {
        val stackTrace = Throwable().stackTrace
        return stackTrace.firstOrNull { trace ->
            trace.fileName != "SdkLogger.kt" &&
                trace.className.contains("vng.com.sdk", ignoreCase = false)
        } ?: stackTrace[0] // fallback đơn giản
    }

    private fun getLogAction(context: Context): String =
        "vng.sdk.log_${context.packageName}"

    /**
     * Only "1" to "5" give a level: "3" gives INFO. Null, non-numeric text, "0" and "6" all give
     * NONE.
     */
    private fun parseLevel(level: String?): LogLevel {
        return when (level?.toIntOrNull()) {
            1 -> LogLevel.VERBOSE
            2 -> LogLevel.DEBUG
            3 -> LogLevel.INFO
            4 -> LogLevel.WARN
            5 -> LogLevel.ERROR
            else -> LogLevel.NONE
        }
    }

    /**
     * Registered as exported so other apps can send the level broadcast; the secret check in
     * onReceive decides whether it takes effect.
     */
    fun registerReceiver(context: Context) {
        val filter = IntentFilter(getLogAction(context))
        ContextCompat.registerReceiver(
            context,
            logLevelReceiver,
            filter,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    /**
     * The caller prefix is captured here, at call time, so it stays correct even if the entry is
     * buffered and replayed later.
     */
    fun verbose(
        logCategory: LogCategory,
        message: String,
        storeInFile: Boolean = false
    ) {
        dispatch(
            LogLevel.VERBOSE,
            logCategory,
            prefixWithCaller(message),
            null,
            storeInFile
        )
    }

    fun debug(
        logCategory: LogCategory,
        message: String,
        storeInFile: Boolean = false
    ) {
        dispatch(
            LogLevel.DEBUG,
            logCategory,
            prefixWithCaller(message),
            null,
            storeInFile
        )
    }

    fun info(
        logCategory: LogCategory,
        message: String,
        storeInFile: Boolean = false
    ) {
        dispatch(
            LogLevel.INFO,
            logCategory,
            prefixWithCaller(message),
            null,
            storeInFile
        )
    }

    fun warn(
        logCategory: LogCategory,
        message: String?,
        t: Throwable? = null,
        storeInFile: Boolean = false
    ) {
        // A null or blank message falls back to the throwable's message; if both are null the text
        // becomes "[Foo:12] null".
        val prefixedMsg = message?.takeIf { it.trim().isNotEmpty() }?.let { prefixWithCaller(it) }
            ?: prefixWithCaller(t?.message)
        dispatch(
            LogLevel.WARN,
            logCategory,
            prefixedMsg,
            t,
            storeInFile
        )
    }

    fun error(
        logCategory: LogCategory,
        message: String?,
        t: Throwable? = null,
        storeInFile: Boolean = false
    ) {
        // Same fallback as warn: a message of only spaces counts as blank because it is trimmed
        // before the check.
        val prefixedMsg = message?.takeIf { it.trim().isNotEmpty() }?.let { prefixWithCaller(it) }
            ?: prefixWithCaller(t?.message)
        dispatch(
            LogLevel.ERROR,
            logCategory,
            prefixedMsg,
            t,
            storeInFile
        )
    }

    // The other names callers use for these levels.
    fun i(logCategory: LogCategory, message: String) = info(logCategory, message)
    fun log(logCategory: LogCategory, message: String, storeInFile: Boolean = false) =
        debug(logCategory, message, storeInFile)
    fun logMessage(logCategory: LogCategory, message: String) = debug(logCategory, message)
    fun logDebug(logCategory: LogCategory, message: String) = debug(logCategory, message)
    fun logVerbose(logCategory: LogCategory, message: String) = verbose(logCategory, message)
    fun logWarn(logCategory: LogCategory, message: String) = warn(logCategory, message)

    /**
     * The file name is set once from the session id of the first write, so every later write goes
     * to that file even if the session id changes.
     */
    private fun writeToFile(msg: String) {
        if (logFileName == null) {
            logFileName = "log_session_${BaseTracking.getInstance().getSessionId()}.txt"
        }
        val fileName = logFileName ?: return
        // All writes share one single-thread dispatcher, so appends land in the order writeToFile
        // was called and never interleave.
        CoroutineScope(fileWriteDispatcher).launch {
            try {
                val context = SdkCore.getInstance().contextSDK
                // Files go under the app's external files directory in "vgsdk_logs". The folder is
                // created on first use, and a failure is logged under the file category instead of
                // being thrown.
                val logDir = File(context.getExternalFilesDir(null), "vgsdk_logs")
                if (!logDir.exists()) logDir.mkdirs()

                val logFile = File(logDir, fileName)
                FileWriter(logFile, true).use { it.append(msg + "\n") }
            } catch (e: Exception) {
                Log.e(formatTag(LogCategory.file), "Failed to write log to file", e)
            }
        }
    }

    /**
     * Logs JSON shaped as {eventName: {session_id, step, ts}} at INFO with storeInFile set. At
     * level WARN or ERROR it is neither shown nor written, and if buffered its replay skips the
     * file.
     */
    fun logEvent(eventName: String, step: String) {
        val map = hashMapOf(
            eventName to hashMapOf(
                "session_id" to BaseTracking.getInstance().getSessionId(),
                "step" to step,
                "ts" to System.currentTimeMillis()
            )
        )
        val data: String = GsonUtils.toJson(map)
        SdkLogger.info(SdkLogger.LogCategory.analytics, data, true)
    }

    private fun formatTag(category: LogCategory): String {
        val element = findCallerElement()
        val fileFullName = element.fileName
            ?: element.className.split('.').last()
        return "[PASSSDK-$category] - d@$fileFullName"
    }

    private fun prefixWithCaller(msg: String?): String {
        val element = findCallerElement()
        val className = element.className.split(".").last().split("$").first()
        val lineNumber = element.lineNumber
        return "[$className:$lineNumber] $msg"
    }

    private fun dispatch(
        level: LogLevel,
        logType: LogCategory,
        page: String?,
        throwable: Throwable?,
        storeInFile: Boolean
    ) {
        // Checked again inside the lock because the receiver may set a level in between; in that
        // case return@synchronized leaves only the lock and the call falls through to normal
        // logging below.
        if (currentLevel == LogLevel.NONE) synchronized(pendingLogs) {
            if (currentLevel != LogLevel.NONE) return@synchronized
            try {
                // At 500 entries the oldest entry is dropped, so the buffer keeps only the most
                // recent 500 calls.
                if (pendingLogs.size >= bufferCapacity) {
                    Log.d("[PASSSDK-d]", "Buffer full, removing oldest log")
                    pendingLogs.removeFirst()
                }
                // Only level, category and text are kept; the throwable and storeInFile flag are
                // discarded, and a null message is stored as an empty string.
                pendingLogs.addLast(Triple(level, logType, page.orEmpty()))
            } catch (_: Throwable) {
            }
            return
        }
        // At level INFO (3), a DEBUG call (2) is dropped and a WARN call (4) is printed.
        if (level.ordinal >= currentLevel.ordinal && currentLevel != LogLevel.NONE) {
            val tag = formatTag(logType)
            val message = page?.toString() ?: ""
            // The file write comes after the level filter, so a message filtered out by level is
            // never written to file.
            if (storeInFile) writeToFile(message)
            when (level) {
                LogLevel.VERBOSE -> Log.v(tag, message)
                LogLevel.DEBUG -> Log.d(tag, message)
                LogLevel.INFO -> Log.i(tag, message)
                LogLevel.WARN -> Log.w(tag, message, throwable)
                LogLevel.ERROR -> Log.e(tag, message, throwable)
                else -> Unit
            }
        }
    }

    /**
     * Null until the first writeToFile call fills it in.
     */
    private var logFileName: String? = null
    private val fileWriteDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * The buffer limit checked in dispatch.
     */
    private const val bufferCapacity = 500
}
