/*
 * Collects small SDK helpers: Play Billing price getters, device, memory and storage figures, Flow
 * zipping and retry loops, bitmap conversion, duration formatting, login-button mode assignment
 * and RecyclerView diffing. The largest group works on EncryptedDataStoreSerializer stores. The
 * observe, update and read helpers log with the store's valueClass name and capture a Throwable at
 * call time, so failures logged later still show where the call came from. Most of them fall back
 * to defaultValue or an onFailure callback when a read or write fails. retry and retryWithDelays
 * both delegate to retryWhile, which owns the loop and the choice of delay, and the @JvmName
 * functions near the end forward to the extension forms with the store or flow passed first.
 */
package vng.com.sdk.internal

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.ProductDetails
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.zip
import vng.com.sdk.internal.core.domain.requests.ARequest
import vng.com.sdk.core.enums.Store
import vng.com.sdk.internal.core.data.models.DataStoreConfig
import vng.com.sdk.internal.core.data.models.ItemData
import vng.com.sdk.internal.core.data.models.LoginButtonMode
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogCategory
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * For a product with no one-time offer, such as a subscription product, this yields an empty
 * string; the same null fallback gives 0 and "" in the two getters that follow.
 */
internal fun ProductDetails.formattedPrice(): String {
    val oneTime = oneTimePurchaseOfferDetails
    return oneTime?.formattedPrice ?: ""
}

/**
 * Price in micros, a millionth of the currency unit, so 1_990_000 means 1.99; 0 when there is no
 * one-time offer.
 */
internal fun ProductDetails.priceAmountMicros(): Long {
    val oneTime = oneTimePurchaseOfferDetails
    return oneTime?.priceAmountMicros ?: 0L
}

internal fun ProductDetails.currencyCodeOf(): String {
    val oneTime = oneTimePurchaseOfferDetails
    return oneTime?.priceCurrencyCode ?: ""
}

/**
 * Returns the first declared [Store].
 */
internal val defaultStore: Store
    get() = Store.values()[0]

/**
 * Returns current [System.currentTimeMillis] in seconds.
 */
internal fun currentTimestampSeconds() = (System.currentTimeMillis() / 1000L).toString()

/**
 * Serializes the whole list through GsonUtils.toJsonPretty, the same call the HashMap and Any?
 * overloads below use.
 */
internal fun List<*>.toPrettyJson(): String {
    return GsonUtils.toJsonPretty(this)
}

/**
 * Joins seven android.os.Build fields into one string, each as "Build.NAME: value", separated by
 * "__" so the result stays on a single log line.
 */
internal fun deviceBuildInfo(): String {
    return "Build.PRODUCT: ${Build.PRODUCT}" +
            "__Build.MANUFACTURER: ${Build.MANUFACTURER}" +
            "__Build.BRAND: ${Build.BRAND}" +
            "__Build.DEVICE: ${Build.DEVICE}" +
            "__Build.MODEL: ${Build.MODEL}" +
            "__Build.HARDWARE: ${Build.HARDWARE}" +
            "__Build.FINGERPRINT: ${Build.FINGERPRINT}"
}

/**
 * One shared array is returned on every call, so writing into the result changes what later
 * callers get.
 */
private val guestLoginTypes = arrayOf(AuthMode.GUEST)
internal fun getGuestLoginTypes(): Array<AuthMode> {
    return guestLoginTypes
}

/**
 * Runs [block]; if it throws, logs the [Throwable] and returns the result of [catch].
 */
internal inline fun <T> runOrElse(block: () -> T, catch: () -> T): T {
    return try {
        block()
    } catch (t: Throwable) {
        // Every Throwable, Errors included, is logged (when logging is on) and replaced by catch's
        // value; the error is not rethrown.
        t.logThrowable()
        catch()
    }
}

/**
 * Zips [this] with [t2] and [t3], combining each triple of values with [transform].
 */
fun <T1, T2, T3, R> Flow<T1>.zipWith(
    t2: Flow<T2>,
    t3: Flow<T3>,
    transform: suspend (T1, T2, T3) -> R
): Flow<R> =
    zip(t2) { first, second -> Pair(first, second) }
        .zip(t3) { pair, third -> transform(pair.first, pair.second, third) }

/**
 * Zips [this] with [t2], [t3] and [t4], combining each quadruple of values with [transform].
 */
fun <T1, T2, T3, T4, R> Flow<T1>.zipWith(
    t2: Flow<T2>,
    t3: Flow<T3>,
    t4: Flow<T4>,
    transform: suspend (T1, T2, T3, T4) -> R
): Flow<R> =
    zipWith(t2, t3) { first, second, third -> Triple(first, second, third) }
        .zip(t4) { triple, fourth -> transform(triple.first, triple.second, triple.third, fourth) }

/**
 * Runs [block] and retries it while [retryIf] holds for its result, at most [retries] times.
 */
suspend fun <T> retry(
    retries: Long = Long.MAX_VALUE,
    retryIf: (T) -> Boolean = { true },
    delayMillis: Long? = null,
    delayMillisArr: List<Long>? = null,
    block: suspend (attempt: Long) -> T
): T {
    // With retries = 3 the block runs at attempt 0 and then up to three more times at attempts 1
    // to 3, since the check below stops once attempt reaches retries.
    require(retries > 0L) { "Expected positive amount of retries, but had $retries" }
    if (delayMillisArr != null) {
        // One delay per retry: delayMillisArr[i] is waited before attempt i + 1, so with the
        // default Long.MAX_VALUE retries no list size can pass this check.
        require(delayMillisArr.size == retries.toInt()) {
            "delayMillisArr size (${delayMillisArr.size}) must match retries ($retries)"
        }
    }
    // delayMillis and delayMillisArr pass through unchanged; when both are given, retryWhile uses
    // only the list.
    return retryWhile(
        shouldRetry = { result, attempt -> attempt < retries && retryIf(result) },
        block = block,
        delayMillis = delayMillis,
        delayMillisArr = delayMillisArr
    )
}

/**
 * Runs [block] and keeps running it again after a delay while [shouldRetry] holds.
 */
suspend fun <T> retryWhile(
    shouldRetry: (result: T, attempt: Long) -> Boolean,
    block: suspend (attempt: Long) -> T,
    delayMillis: Long? = null,
    delayMillisArr: List<Long>? = null
): T {
    // attempt counts from 0 and is passed to block, so the first run sees 0 and each retry sees
    // the number of retries made so far.
    var attempt = 0L
    var result = block(attempt)
    // The predicate sees the latest result and the attempt that produced it, before attempt is
    // increased.
    while (shouldRetry(result, attempt)) {
        // Per-attempt delay from the list, else the fixed delay, else one more second per attempt
        val delayMs = when {
            // Indices past the list end give null, which the elvis below turns into no wait;
            // whenever a list is given, delayMillis is ignored.
            delayMillisArr != null -> delayMillisArr.getOrNull(attempt.toInt())
            // Linear backoff: attempt 0 waits 1000 ms before attempt 1, attempt 1 waits 2000 ms
            // before attempt 2, and so on.
            delayMillis == null -> (attempt + 1L) * 1000
            else -> delayMillis
        } ?: 0L
        // The counter rises before the wait, so the log line and the next block call both report
        // the attempt about to run.
        attempt++
        delay(delayMs)
        SdkLogger.instance.debug(
            logCategory = LogCategory.RETRY,
            message = "Retrying attempt: $attempt after ${delayMs}ms"
        )
        result = block(attempt)
    }
    // The last result is returned whether or not it still met the retry condition; exceptions from
    // block are not caught here and end the loop.
    return result
}

/**
 * Runs [delay] (the attempt, counted from 0) up to [attempts] times while [shouldRetry] holds for
 * its result, waiting [delays] per attempt between runs (one second more per attempt without a
 * list). With [timeoutMs], no new attempt starts once that time has passed; the last result is
 * returned.
 */
suspend fun <T> retryWithDelays(
    attempts: Long = Long.MAX_VALUE,
    shouldRetry: (T) -> Boolean,
    delays: List<Long>? = null,
    timeoutMs: Long? = null,
    delay: suspend (attempt: Long) -> T
): T {
    // Start time is taken once, so timeoutMs bounds the total time spent, block runs and delays
    // included.
    val start = System.currentTimeMillis()
    // attempt + 1 < attempts counts total runs: with attempts = 3 the block runs at attempts 0, 1
    // and 2 and no more. No delayMillis is passed, so list indices past the end wait 0 ms.
    return retryWhile(
        shouldRetry = { result, attempt ->
            attempt + 1 < attempts && shouldRetry(result) &&
                (timeoutMs == null || System.currentTimeMillis() - start < timeoutMs)
        },
        block = delay,
        delayMillisArr = delays
    )
}

/**
 * Emits [value] once the flow has at least one subscriber.
 */
suspend fun <T> MutableSharedFlow<T>.emitIfSubscribed(value: T) {
    // Fast path: with a subscriber already present, the value is emitted at once without waiting
    // on the count flow.
    if (subscriptionCount.value > 0) {
        emit(value)
        return
    }
    // Suspends until subscriptionCount reports a subscriber; on a flow nobody ever collects, this
    // waits until the calling coroutine is cancelled.
    subscriptionCount.first { it > 0 }
    emit(value)
}

/**
 * Returns duration of the animation resource [resId].
 * If it is unable to load the animation, returns `0`.
 */
internal fun Context.animationDurationMs(@AnimRes resId: Int): Long {
    // Loading a missing or invalid animation resource throws; runOrElse logs that and yields 0
    // instead.
    return runOrElse(
            block = {
                AnimationUtils.loadAnimation(this, resId).duration
            },
            catch = {
                0L
            }
    )
}

internal fun postToMainThread(callback: () -> Unit) {
    // A new Handler on the main Looper per call; the callback always runs later through the queue,
    // even when posted from the main thread.
    Handler(Looper.getMainLooper()).post { callback() }
}

internal fun Throwable.logThrowable() {
    // Stack traces go to standard error only when SdkLogger logging is enabled; otherwise the
    // throwable is dropped.
    if (SdkLogger.instance.isLoggingEnabled())
        this.printStackTrace()
}

/**
 * Returns a Bitmap of width × height, by default the drawable's intrinsic size, in config, or
 * ARGB_8888 when config is null and the drawable has to be redrawn.
 */
internal fun Drawable.drawableToBitmap(width: Int = intrinsicWidth, height: Int = intrinsicHeight, config: Bitmap.Config? = null): Bitmap {
    // A BitmapDrawable whose bitmap already has the wanted config, or any config when none is
    // asked, is reused instead of redrawn.
    if (this is BitmapDrawable && (config == null || bitmap.config == config)) {
        if (width == intrinsicWidth && height == intrinsicHeight) {
            // At the same size the drawable's own bitmap object is returned, so recycling or
            // editing it affects the drawable too.
            return bitmap
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }
    // Bounds are saved because drawing needs them set to the intrinsic size, and the drawable's
    // owner expects its own bounds back.
    val left = bounds.left
    val top = bounds.top
    val right = bounds.right
    val bottom = bounds.bottom
    // Drawn at intrinsic size first and scaled afterwards; createBitmap rejects a zero or negative
    // size, so a drawable reporting -1 for its intrinsic size fails here.
    val outBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, config ?: Bitmap.Config.ARGB_8888)
    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    draw(Canvas(outBitmap))
    // Restores the saved bounds after drawing, so a view holding this drawable keeps its layout.
    setBounds(left, top, right, bottom)
    return Bitmap.createScaledBitmap(outBitmap, width, height, true)
}

fun Context.totalMemoryMb(): Long {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Integer division by 1048576 (1024 × 1024) turns bytes into whole megabytes, truncating:
    // 3_221_225_472 bytes gives 3072.
    return MemoryInfoUtils.getMemoryInfo(activityManager).totalMem.div(1048576)
}

fun Context.availableMemoryMb(): Long {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    return MemoryInfoUtils.getMemoryInfo(activityManager).availMem.div(1048576)
}

fun totalExternalStorageMb() =
        with(StatFs(Environment.getExternalStorageDirectory().path)) {
            // Block size times block count gives total bytes; 4096-byte blocks times 1_000_000
            // blocks is 4_096_000_000 bytes, or 3906 after truncation.
            blockSizeLong * blockCountLong / 1048576
        }

fun availableStorageMb() =
        with(StatFs(Environment.getExternalStorageDirectory().path)) {
            // Counts only the blocks available to the app, which can be fewer than the free blocks
            // the file system reports.
            blockSizeLong * availableBlocksLong / 1048576
        }

/**
 * Zips this store's data with sdkSerializer's store data and passes the first pair to transform
 * once, on the main thread; game is this store's value and sdk the other.
 */
fun <T : DataStoreConfig<T>, R : DataStoreConfig<R>, O> EncryptedDataStoreSerializer<T>.combineDataStores(
    sdkSerializer: EncryptedDataStoreSerializer<R>,
    transform: (T, R) -> O
) {
    // A scope used only by this collection, so cancelling it stops nothing else.
    val c = CoroutineScope(Dispatchers.Main)
    getDataStore().data.zip(sdkSerializer.getDataStore().data) { game, sdk ->
        Pair(game, sdk)
    }.onEach { pair ->
        c.coroutineContext.cancel()
        // The scope is cancelled first, so the zipped flow is not collected past this pair;
        // transform is not suspending and still runs to completion.
        transform.invoke(pair.first, pair.second)
    }.launchIn(c)
}

/**
 * Collects the store's data flow on Dispatchers.IO and hands each loaded value to
 * launchParams.onSuccess in launchParams.scope. With singleEmit only the first value is delivered;
 * otherwise values keep coming until onSuccess returns true.
 */
fun <T : DataStoreConfig<T>, R> EncryptedDataStoreSerializer<T>.observeDataStore(
    launchParams: LaunchParams<T, R>,
    singleEmit: Boolean = true
) {
    val c = CoroutineScope(Dispatchers.IO)
    // Created here, on the caller's stack, so the error log can show where observation was
    // requested even though a failure surfaces later on another thread.
    val error = Throwable()
    // Shared by the collector, the launched handler and the catch block; once true, later values
    // and errors are ignored.
    var finished = false
    getDataStore().data.onEach { value ->
        if (finished) return@onEach

        SdkLogger.instance.verbose(
            logCategory = LogCategory.DATA_STORE,
            message = "Retrieving DataStore:" +
                "\n-Thread: ${Thread.currentThread().name}" +
                "\n-Class: ${valueClass.name}"
        )
        // The handler runs in the caller's scope, not in c, so cancelling c stops collection but
        // not a handler already running.
        launchParams.scope.launch {
            // Set before onSuccess runs, so in single mode a value arriving while the handler is
            // busy is skipped.
            finished = singleEmit
            val ret = launchParams.onSuccess(value.load())
            // In multi mode only a Boolean true stops observing; any other result, including Unit
            // or null, keeps it going.
            finished = singleEmit || ret as? Boolean == true
            if (finished) {
                c.coroutineContext.cancel()
            }
        }
    }
    .catch { t ->
        SdkLogger.instance.error(
            logCategory = LogCategory.DATA_STORE,
            message = "Failed to retrieve DataStore" +
                "\n-Thread: ${Thread.currentThread().name}" +
                "\n-Class: ${valueClass.name}" +
                "\n-Stack Trace: ${error.stackTraceToString()}" +
                "\n-Error=${t.message}",
            t = t
        )
        // catch sees only errors from reading the flow, not from onSuccess, which runs in a
        // separate coroutine; if nothing has been delivered yet, defaultValue is sent once in
        // place of a stored value.
        if (!finished) {
            finished = true
            launchParams.scope.launch { launchParams.onSuccess(defaultValue) }
        }
    }.launchIn(c)
}

/**
 * Starts the write on the main dispatcher and returns at once; the outcome reaches the caller only
 * through launchParams, if given.
 */
fun <T: DataStoreConfig<T>> EncryptedDataStoreSerializer<T>.updateDataStore(
    update: suspend (value: T) -> T,
    launchParams: LaunchParams<T, Unit>? = null
) {
    // Captures the caller's stack, so a failure logged inside the launched coroutine still shows
    // its origin.
    val error = Throwable()
    CoroutineScope(Dispatchers.Main).launch {
        try {
            // updateData serializes writes: update sees the value stored at that moment, and what
            // it returns passes through load() before being stored and returned as result.
            val result = getDataStore().updateData { oldState ->
                SdkLogger.instance.verbose(
                    logCategory = LogCategory.DATA_STORE,
                    message = "Updating DataStore:" +
                        "\n-Thread: ${Thread.currentThread().name}" +
                        "\n-Class: ${valueClass.name}"
                )
                update.invoke(oldState.load()).load()
            }
            // onSuccess gets the value actually written, launched in the caller's scope.
            launchParams?.let { params ->
                params.scope.launch {
                    params.onSuccess.invoke(result)
                }
            }
        } catch (t: IOException) {
            // I/O failures while reading or writing the store land here; they get the same log and
            // onFailure callback as the broader catch below.
            SdkLogger.instance.error(
                logCategory = LogCategory.DATA_STORE,
                message = "Failed to update DataStore:" +
                    "\n-Thread: ${Thread.currentThread().name}" +
                    "\n-Class: ${valueClass.name}" +
                    "\n-Stack Trace: ${error.stackTraceToString()}" +
                    "\n-Error=${t.message}",
                t = t
            )
            launchParams?.let { params ->
                params.scope.launch {
                    params.onFailure?.invoke()
                }
            }
        } catch (t: Exception) {
            // Any other exception, including one thrown by update, is logged the same way;
            // onFailure is optional and may be null.
            SdkLogger.instance.error(
                logCategory = LogCategory.DATA_STORE,
                message = "Failed to update DataStore:" +
                    "\n-Thread: ${Thread.currentThread().name}" +
                    "\n-Class: ${valueClass.name}" +
                    "\n-Stack Trace: ${error.stackTraceToString()}" +
                    "\n-Error=${t.message}",
                t = t
            )
            launchParams?.let { params ->
                params.scope.launch {
                    params.onFailure?.invoke()
                }
            }
        }
    }
}

/**
 * Suspends until the write completes; failures are logged and swallowed, so a normal return does
 * not prove the value was stored.
 */
suspend fun <T : DataStoreConfig<T>> EncryptedDataStoreSerializer<T>.updateDataStoreAsync(
    update: suspend (value: T) -> T
) {
    val error = Throwable()
    try {
        getDataStore().updateData { oldState ->
            SdkLogger.instance.debug(
                logCategory = LogCategory.DATA_STORE,
                message = "Updating DataStore async:" +
                    "\n-Thread: ${Thread.currentThread().name}" +
                    "\n-Class: ${valueClass.name}"
            )
            // The same read-modify-write as updateDataStore, but run in the caller's coroutine
            // instead of a new Main scope.
            update.invoke(oldState.load()).load()
        }
    } catch (t: IOException) {
        SdkLogger.instance.error(
            logCategory = LogCategory.DATA_STORE,
            message = "Failed to update DataStore async:" +
                "\n-Thread: ${Thread.currentThread().name}" +
                "\n-Class: ${valueClass.name}" +
                "\n-Stack Trace: ${error.stackTraceToString()}" +
                "\n-Error=${t.message}",
            t = t
        )
    } catch (t: Exception) {
        SdkLogger.instance.error(
            logCategory = LogCategory.DATA_STORE,
            message = "Failed to update DataStore async:" +
                "\n-Thread: ${Thread.currentThread().name}" +
                "\n-Class: ${valueClass.name}" +
                "\n-Stack Trace: ${error.stackTraceToString()}" +
                "\n-Error=${t.message}",
            t = t
        )
    }
}

suspend fun <T : DataStoreConfig<T>> EncryptedDataStoreSerializer<T>.getDataStoreNonBlocking(): T {
    val error = Throwable()
    // The stack trace is added to the log only when called on the thread named "main", so
    // main-thread reads can be traced to their caller.
    SdkLogger.instance.verbose(
        logCategory = LogCategory.DATA_STORE,
        message = "Retrieving DataStore non-blocking:" +
            "\n-Thread: ${Thread.currentThread().name}\n" +
            (if (Thread.currentThread().name == "main")
                "-Stack Trace: ${error.stackTraceToString()}"
            else
                "") +
            "\n-Class: ${valueClass.name}"
    )
    return try {
        // first() takes the current value and stops collecting; any failure, a read error
        // included, yields defaultValue below.
        getDataStore().data.first().load()
    } catch (t: Throwable) {
        SdkLogger.instance.error(
            logCategory = LogCategory.DATA_STORE,
            message = "Failed to retrieve DataStore non-blocking" +
                "\n-Thread: ${Thread.currentThread().name}" +
                "\n-Class: ${valueClass.name}" +
                "\n-Stack Trace: ${error.stackTraceToString()}" +
                "\n-Error=${t.message}",
            t = t
        )
        defaultValue
    }
}

/**
 * The same read as getDataStoreNonBlocking, but runBlocking holds the calling thread, the main
 * thread included, until the first value is read.
 */
fun <T : DataStoreConfig<T>> EncryptedDataStoreSerializer<T>.getDataStoreBlocking(): T {
    val error = Throwable()
    SdkLogger.instance.verbose(
        logCategory = LogCategory.DATA_STORE,
        message = "Retrieving DataStore async:" +
            "\n-Thread: ${Thread.currentThread().name}\n" +
            (if (Thread.currentThread().name == "main")
                "-Stack Trace: ${error.stackTraceToString()}"
            else
                "") +
            "\n-Class: ${valueClass.name}"
    )
    return runBlocking {
        try {
            getDataStore().data.first().load()
        } catch (t: Throwable) {
            SdkLogger.instance.error(
                logCategory = LogCategory.DATA_STORE,
                message = "Failed to retrieve DataStore async" +
                    "\n-Thread: ${Thread.currentThread().name}" +
                    "\n-Class: ${valueClass.name}" +
                    "\n-Stack Trace: ${error.stackTraceToString()}" +
                    "\n-Error=${t.message}",
                t = t
            )
            defaultValue
        }
    }
}

// The same helpers in the form that takes the store (or flow) as the first argument.
@JvmName("emitIfSubscribedTo")
suspend fun <T> emitIfSubscribed(flow: MutableSharedFlow<T>, value: T) = flow.emitIfSubscribed(value)

@JvmName("getDataStoreNonBlockingOf")
suspend fun <T : DataStoreConfig<T>> getDataStoreNonBlocking(store: EncryptedDataStoreSerializer<T>): T =
    store.getDataStoreNonBlocking()

@JvmName("getDataStoreBlockingOf")
fun <T : DataStoreConfig<T>> getDataStoreBlocking(store: EncryptedDataStoreSerializer<T>): T = store.getDataStoreBlocking()

@JvmName("observeDataStoreOf")
fun <T : DataStoreConfig<T>, R> observeDataStore(
    store: EncryptedDataStoreSerializer<T>,
    launchParams: LaunchParams<T, R>,
    singleEmit: Boolean = true
) = store.observeDataStore(launchParams, singleEmit)

@JvmName("updateDataStoreOf")
fun <T : DataStoreConfig<T>> updateDataStore(
    store: EncryptedDataStoreSerializer<T>,
    update: suspend (value: T) -> T,
    launchParams: LaunchParams<T, Unit>? = null
) = store.updateDataStore(update, launchParams)

@JvmName("updateDataStoreAsyncOf")
suspend fun <T : DataStoreConfig<T>> updateDataStoreAsync(
    store: EncryptedDataStoreSerializer<T>,
    update: suspend (value: T) -> T
) = store.updateDataStoreAsync(update)

// The data of a Success result (RequestExecutor.executeRequest) as a function; the extension is in DataState.kt.
@JvmName("executeRequestOf")
internal fun <T> executeRequest(success: Result2.Success<T>): T = success.executeRequest()

// A request handler called as a function (executor(request)) runs execute(request).
suspend operator fun <O, I : ARequest<*>> BaseRequestHandler<O, I>.invoke(request: I): Result2<O> = execute(request)

/**
 * Formats a [Long] value in milliseconds to HH:mm:ss format.
 *
 * @return The string representation of the time in HH:mm:ss format.
 */
internal fun Long.formatDurationHms(): String {
    // Integer division drops the sub-second part: 3_725_999 ms gives 3725 seconds, printed as
    // "01:02:05".
    val seconds = this / 1000
    // Hours do not wrap at 24, so 90_000_000 ms prints "25:00:00".
    val hours = seconds / 3600
    val minutes = (seconds % 3600) / 60
    val remainingSeconds = seconds % 60
    return String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds)
}

/**
 * Builds a Calendar for this millisecond timestamp, formatting and parsing it in the default time
 * zone.
 */
fun Long.toCalendar(): Calendar {
    // The pattern carries milliseconds, so the format and parse round trip keeps the sub-second
    // part.
    val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS")
    val formatted = dateFormat.format(Date(this))
    // If parsing fails, this current-time Date stays, so the Calendar holds the moment of the call
    // rather than the timestamp.
    var dateB = Date()
    try {
        dateB = dateFormat.parse(formatted)
    } catch (e: ParseException) {
        e.logThrowable()
    }
    val calendar = Calendar.getInstance()
    calendar.time = dateB
    return calendar
}


internal fun HashMap<String, Any?>.toPrettyJson(): String = GsonUtils.toJsonPretty(this)

internal fun Any?.toJsonPretty(): String = GsonUtils.toJsonPretty(this)

/**
 * Sets buttonMode on each ItemData in the groups held as the pairs' second elements. A single
 * GUEST item in the last group becomes DIM, and other single items default to LONG. In two-item
 * groups APPLE defaults to SHORT_WITHOUT_TEXT and the others to SHORT. Groups of any other size,
 * empty ones included, are left unchanged.
 */
internal fun List<Pair<Int, List<ItemData>>>.assignLoginButtonModesFromPairs() {
    val groups = map { it.second }
    val loginTypeMap = HashMap<LoginButtonMode, List<AuthMode>>()
    groups.forEachIndexed { pairIndex, pairs ->
        when (pairs.size) {
            1    -> {
                val loginType = pairs.first()
                when {
                    loginType.loginType == AuthMode.GUEST && pairIndex == groups.lastIndex -> loginType.buttonMode = LoginButtonMode.DIM
                    else                                                      -> loginType.buttonMode = (
                            loginTypeMap.entries.find { (_, loginTypes) ->
                                loginTypes.contains(loginType.loginType)
                            }
                                ?.key ?: LoginButtonMode.LONG
                            )
                }
            }
            2    -> pairs.forEach { pair ->
                pair.buttonMode = (
                        loginTypeMap.entries.find { (_, loginTypes) ->
                            loginTypes.contains(pair.loginType)
                        }
                            ?.key
                            ?: when (pair.loginType) {
                                AuthMode.APPLE -> LoginButtonMode.SHORT_WITHOUT_TEXT
                                else                     -> LoginButtonMode.SHORT
                            }
                        )
            }
        }
    }
}

/**
 * Follows the same size rules as assignLoginButtonModesFromPairs, but loginTypeMap lets the caller
 * fix a mode for listed AuthMode values ahead of the size-based defaults. For example, mapping
 * LONG to a list holding APPLE makes an APPLE item in a two-item group LONG.
 */
internal fun List<List<ItemData>>.assignLoginButtonModes(
        loginTypeMap: HashMap<LoginButtonMode, List<AuthMode>> = hashMapOf(),
) {
    forEachIndexed { pairIndex, pairs ->
        when (pairs.size) {
            1    -> {
                val loginType = pairs.first()
                when {
                    // The last-group GUEST rule is checked before the map, so a GUEST alone in the
                    // last group gets DIM even when the map lists it.
                    loginType.loginType == AuthMode.GUEST && pairIndex == lastIndex -> loginType.buttonMode = LoginButtonMode.DIM
                    else                                                      -> loginType.buttonMode = (
                            loginTypeMap.entries.find { (_, loginTypes) ->
                                loginTypes.contains(loginType.loginType)
                            }
                                ?.key ?: LoginButtonMode.LONG
                            )
                }
            }
            // If one AuthMode appears under several keys, the key that wins follows HashMap
            // iteration order, which is not fixed.
            2    -> pairs.forEach { pair ->
                pair.buttonMode = (
                        loginTypeMap.entries.find { (_, loginTypes) ->
                            loginTypes.contains(pair.loginType)
                        }
                            ?.key
                            ?: when (pair.loginType) {
                                AuthMode.APPLE -> LoginButtonMode.SHORT_WITHOUT_TEXT
                                else                     -> LoginButtonMode.SHORT
                            }
                        )
            }
        }
    }
}

/**
 * Computes the diff between oldList and newList through callback and sends the insert, remove,
 * change and move notifications to this adapter. It returns newList so the caller can keep it as
 * the current data.
 */
internal fun <T : Any> RecyclerView.Adapter<*>.dispatchDiffResult(
        oldList: List<T>, newList: List<T>, detectMove: Boolean = true,
        callback: DiffUtil.ItemCallback<T>
): List<T> {
    return newList.also {
        // calculateDiff runs on the calling thread; detectMove adds move detection at extra cost
        // on long lists.
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size

            override fun getNewListSize() = newList.size

            // Positions index the captured lists directly, so neither list should change while the
            // diff runs.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                callback.areItemsTheSame(oldList[oldItemPosition], newList[newItemPosition])

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                callback.areContentsTheSame(oldList[oldItemPosition], newList[newItemPosition])
        }, detectMove).dispatchUpdatesTo(this)
    }
}
