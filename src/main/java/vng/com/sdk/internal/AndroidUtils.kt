/*
 * Extension functions and top-level helpers for Android code: they convert maps and Bundles into
 * Bundles, typed maps and JSON, read app metadata and the signing-key hash, work out screen sides
 * and orientation, report network state, and show SDK and language dialogs. Screen helpers share
 * the rotation checks, which turn a rotation of 90 or 270 degrees into landscape, and read sizes
 * from DisplayDimensions.instance or the Context's display metrics. Failing system calls are
 * mostly caught and logged, and a default comes back: null, an empty string, false, or an empty
 * object. The AndroidUtils object at the end forwards to these extensions, with the receiver
 * passed as the first argument.
 */
package vng.com.sdk.internal

import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentCallbacks
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Base64
import android.util.DisplayMetrics
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import org.json.JSONException
import org.json.JSONObject
import vng.com.sdk.R
import vng.com.sdk.internal.DialogOptions.DialogBuilder as Builder
import vng.com.sdk.internal.DialogOptions.DialogButton
import vng.com.sdk.internal.DialogOptions.DialogListener
import vng.com.sdk.internal.DialogOptions.DialogOrientation
import vng.com.sdk.internal.core.helper.SdkLogger

//region android.content.Context
/**
 * {将字典型参数转换成bundle}
 */
fun HashMap<String, *>?.toBundle(): Bundle {
    // A null receiver becomes an empty map, so the result is an empty Bundle. bundleOf throws
    // IllegalArgumentException for a value type a Bundle cannot hold.
    val data = this ?: HashMap<String, Any?>()
    return bundleOf(*data.toList().toTypedArray())
}

/**
 * {复制非空值到新的 map}
 */
fun <T> HashMap<String, *>.toTypedMap(): HashMap<String, T> {
    // Entries with null values are skipped. The cast to T is unchecked because T is erased, so no
    // value is type-tested here.
    val result: HashMap<String, T> = HashMap()
    for (entry in entries) {
        if (entry.value != null) {
            val key = entry.key
            val value = entry.value
            if (value is String) {
                result[key] = value as T
            } else {
                result[key] = value as T
            }
        }
    }
    return result
}

/**
 * A null map gives an empty object. An entry that put rejects is logged and skipped, so the
 * remaining entries still reach the result.
 */
fun mapToJson(data: HashMap<String, *>?): JSONObject {
    if (data == null) return JSONObject()
    val params = JSONObject()
    for (entry in data.entries) {
        try {
            params.put(entry.key, entry.value)
        } catch (e: JSONException) {
            logThrowable(e)
        }
    }
    return params
}

/**
 * Because T is reified, the is T test really checks each value. For example, {a="x", b=1} read as
 * bundleToMap<String>() gives {a="x"}, and null values are dropped.
 */
inline fun <reified T> Bundle.bundleToMap(): HashMap<String, T> {
    val data: HashMap<String, T> = HashMap()
    for (key in keySet()) {
        val value = get(key)
        if (value != null && value is T) {
            data.put(key, value)
        }
    }
    return data
}

/**
 * Works like mapToJson but for a Bundle: a null receiver gives an empty object, and each key is
 * copied with its raw value.
 */
fun Bundle?.bundleToJson(): JSONObject {
    if (this == null) return JSONObject()
    val data = JSONObject()
    for (key in keySet()) {
        try {
            data.put(key, get(key))
        } catch (e: JSONException) {
            logThrowable(e)
        }
    }
    return data
}

/**
 * {获取某个应用的配置项}
 */
fun <T> Context.getMetaData(name: String): T? {
    // Returns null when the app has no metadata bundle, when the key is absent, or when one of the
    // caught errors is logged.
    try {
        val ai = packageManager
            .getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        val bundle = ai.metaData
        if (bundle != null) {
            return bundle[name] as T?
        }
    } catch (logged: PackageManager.NameNotFoundException) {
        logThrowable(logged)
    } catch (logged: ClassCastException) {
        logThrowable(logged)
    } catch (logged: Error) {
        logThrowable(logged)
    }
    return null
}

/**
 * The result has the form width x height in pixels, for example "1080x2340", taken from the
 * default display's metrics.
 */
fun Context.getScreenSizeText(): String {
    var text = ""
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val d = wm.defaultDisplay
    val dm = DisplayMetrics()
    d.getMetrics(dm)
    text = "${dm.widthPixels}x${dm.heightPixels}"
    return text
}

/**
 * Each signature is hashed with SHA and Base64-encoded with DEFAULT flags, which end the text with
 * a newline. With several signatures, the hash of the last one is returned. The result is null if
 * there are no signatures or if any step throws.
 */
fun Context.getKeyHash(): String? {
    var keyHash: String? = null
    try {
        val info = packageManager.getPackageInfo(
            packageName,
            PackageManager.GET_SIGNATURES
        )
        val signatures = info.signatures
        if (signatures != null) {
            for (signature in signatures) {
                val md = MessageDigest
                    .getInstance("SHA")
                md.update(signature.toByteArray())
                keyHash =
                    Base64.encode(md.digest(), Base64.DEFAULT).toString(charset = Charsets.UTF_8)
                SdkLogger.instance.debug(
                    SdkLogger.LogCategory.LogTagFactory.core,
                    "Key hash generated: $keyHash"
                )
            }
        }
    } catch (e: PackageManager.NameNotFoundException) {
        SdkLogger.instance.error(SdkLogger.LogCategory.LogTagFactory.core, "Package name not found: ${e.message}", e)
    } catch (e: NoSuchAlgorithmException) {
        SdkLogger.instance.error(SdkLogger.LogCategory.LogTagFactory.core, "SHA algorithm not found: ${e.message}", e)
    } catch (e: Exception) {
        SdkLogger.instance.error(SdkLogger.LogCategory.LogTagFactory.core, "Failed to generate key hash: ${e.message}", e)
    }
    return keyHash
}

/**
 * Returns the side that runs across the screen in its current rotation. For a 1080x2340 display
 * this is 1080 in portrait and 2340 in landscape; getLandscapeAwareSize returns the opposite.
 */
fun Context.getPrimaryScreenSide(): Int {
    return if (contextRotationType == Configuration.ORIENTATION_PORTRAIT) {
        smallerScreenSide
    } else {
        largerScreenSide
    }
}

val Context.smallerScreenSide: Int
    get() = resources.displayMetrics.run { minOf(widthPixels, heightPixels) }

val Context.largerScreenSide: Int
    get() = resources.displayMetrics.run { maxOf(widthPixels, heightPixels) }

val Context.isNotificationEnabled: Boolean
    get() = NotificationManagerCompat.from(this).areNotificationsEnabled()

/**
 * Any mobile connection is reported as "4G", whatever its generation. Other types use the system
 * type name, such as "WIFI". With no active network the result is an empty string.
 */
fun Context.getNetworkTypeName(): String {
    var type = ""
    val connectManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val mNetworkInfo = connectManager.activeNetworkInfo
    if (mNetworkInfo != null) {
        type = if (mNetworkInfo.type == ConnectivityManager.TYPE_MOBILE) {
            "4G"
        } else {
            mNetworkInfo.typeName
        }
    }
    return type
}

fun Context.getWifiIpAddress(): String {
    val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    val dhcpInfo = wifiManager.dhcpInfo
    val ipAddress = dhcpInfo.ipAddress
    val address = AppUtils.intToInetAddress(ipAddress)
    // Drops the first character of the address's string form and keeps the rest as the returned
    // text.
    return address.toString().substring(1)
}

fun FragmentActivity.showPermissionRationale(
    permission: String,
    openSetting: ((Boolean) -> Unit)? = null
) {
    val pm = applicationContext.packageManager
    try {
        // An unknown permission throws NameNotFoundException, which is logged, and then no dialog
        // appears.
        val pi = pm.getPermissionInfo(permission, 0)
        val typePermission = " > ${pi.loadDescription(pm)}"
        val message = "${getStringRes(R.string.gt_mess_open_setting_info)} $typePermission"
        showSdkDialog(
            title = ButtonText().setTextRes(R.string.notice),
            message = ButtonText(message),
            onClick = { dialog, button ->
                dialog.dismiss()
                // 2 is the "go to setting" button
                openSetting?.invoke(button.id == 2)
            },
            buttons = *arrayOf(
                DialogButton(2)
                    .setLabel(
                        ButtonText().setTextRes(R.string.gt_mess_go_to_setting)
                            .setColor(Color.WHITE).setBold(false)
                    )
                    .setBackgroundRes(R.drawable.sdk_diablog_button),
                DialogButton(1)
                    .setLabel(
                        ButtonText().setTextRes(R.string.ignore)
                            .setColor(Color.WHITE).setBold(false)
                    )
                    .setBackgroundRes(R.drawable.sdk_diablog_button)
            )
        )
    } catch (logged: PackageManager.NameNotFoundException) {
        logThrowable(logged)
    }
}

fun FragmentActivity.showSdkDialog(
    title: ButtonText? = null,
    message: ButtonText? = null,
    onClick: ((DialogOptions<*, *>, DialogButton) -> Unit)? = null,
    vararg buttons: DialogButton,
    dialogMode: AccountType = AccountType.NORMAL,
    orientation: DialogOrientation = DialogOrientation.HORIZONTAL
) {
    // Buttons are added in the order given, so the vararg order decides their order in the dialog.
    // Parameters after the vararg must be passed by name.
    val builder = Builder()
    title?.let { builder.setTitle(title) }
    message?.let { builder.setMessage(message) }
    for (button in buttons) {
        builder.addButton(button)
    }
    builder.setOrientation(orientation)
    val sdkDialog = SdkDialog()
    // The listener dismisses the dialog before calling onClick, so the callback always sees a
    // dismissed dialog.
    sdkDialog.setDialogListener(object : DialogListener {
        override fun onButtonClick(dialog: DialogOptions<*, *>, button: DialogButton) {
            dialog.dismiss()
            onClick?.invoke(dialog, button)
        }
    })
    // The fragment tag is the title's hash code as text, or "0" when there is no title, so dialogs
    // with equal titles share a tag. The dialog mode is applied only after show.
    sdkDialog.show(
        builder,
        supportFragmentManager,
        (title?.hashCode() ?: 0).toString()
    )
    sdkDialog.setDialogMode(dialogMode)
}

fun Activity.showLanguagePicker(localeHelper: LanguageManager, listener: (String) -> Unit) {
    val localeItems = arrayOf(
        "Tiếng Việt",
        "English",
        "ภาษาไทย",
        "Bahasa Indonesia",
        "中文(繁體)",
        "中文(简体)",
        "Español",
        "Français",
        "Português",
        "English (Philippines)",
        "Türkçe",
        "Deutsch",
        "한국어"
    )

    val systemCode = localeHelper.getSystemLanguage(this).lowercase()
    var selectedIndex = 0
    // localeItems and LocaleMapper.SUPPORTED_LOCALES are matched by index, so both must keep the same
    // order and length. The last matching model wins, and a system code of "en-us" selects the
    // "en" entry.
    LocaleMapper.SUPPORTED_LOCALES.forEachIndexed { index, model ->
        if (model.code().equals(systemCode, true) ||
            (model.code() == "en" && systemCode == "en-us")
        ) {
            selectedIndex = index
        }
    }
    var dialog: AlertDialog? = null
    // The provider reads the dialog variable when it is called, not when the listener is built. It
    // gives null until create() assigns the dialog below.
    val configListener = DialogConfigListener { dialog }
    val builder = AlertDialog.Builder(this, R.style.MyDialogTheme)
    builder.setTitle("Choose a language")
        .setSingleChoiceItems(localeItems, selectedIndex) { _, which ->
            selectedIndex = which
        }
        .setPositiveButton("Ok") { di, _ ->
            val model = LocaleMapper.SUPPORTED_LOCALES[selectedIndex]
            // Picking the language that is already the system language only dismisses the dialog.
            // Any other pick passes the lowercased code to listener.
            if (!model.code().equals(systemCode, true)) {
                listener(model.code().lowercase())
            } else {
                di.dismiss()
            }
            // Each way of closing the dialog (Ok, Cancel or cancel) unregisters the callbacks
            // registered after show, so the listener does not outlive the dialog.
            unregisterComponentCallbacks(configListener)
        }
        .setNegativeButton("Cancel") { di, _ ->
            di.dismiss()
            unregisterComponentCallbacks(configListener)
        }
        .setOnCancelListener {
            unregisterComponentCallbacks(configListener)
        }
    dialog = builder.create()
    dialog.show()
    // The width is set from DisplayDimensions.instance.displayHeight and the height wraps the
    // content. DialogConfigListener applies the same layout again after each configuration change.
    dialog.window?.setLayout(DisplayDimensions.instance.displayHeight, WindowManager.LayoutParams.WRAP_CONTENT)
    registerComponentCallbacks(configListener)
}


/**
 * Sends configuration changes on to the dialog's window and sets its size again. Any Throwable is
 * logged so that a dismissed or missing window cannot break the callback.
 */
private class DialogConfigListener constructor(private val dialogProvider: () -> AlertDialog?) :
    ComponentCallbacks {
    override fun onConfigurationChanged(newConfig: Configuration) {
        try {
            dialogProvider()?.window?.onConfigurationChanged(newConfig)
            dialogProvider()?.window?.setLayout(
                DisplayDimensions.instance.displayHeight,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        } catch (logged: Throwable) {
            logThrowable(logged)
        }
    }

    override fun onLowMemory() {
    }
}
//endregion

//region <X, Y, =?> Null Safety Extensions
/**
 * T1, T2 not null 일 때만 block 호출
 */
fun <T1, T2, R> applyIfBothNonNull(v1: T1?, v2: T2?, block: (T1, T2) -> R): R? =
    if (v1 != null && v2 != null) block(v1, v2) else null

/**
 * T1, T2, T3 모두 not null 일 때만 block 호출
 */
fun <T1, T2, T3, R> applyIfAllNonNull(v1: T1?, v2: T2?, v3: T3?, block: (T1, T2, T3) -> R): R? =
    if (v1 != null && v2 != null && v3 != null) block(v1, v2, v3) else null

/**
 * T1, T2 not null + condition true 일 때만 block 호출
 */
fun <T1, T2, R> applyIfConditionMet(v1: T1?, v2: T2?, condition: (T1, T2) -> Boolean, block: (T1, T2) -> R): R? =
    if (v1 != null && v2 != null && condition(v1, v2)) block(v1, v2) else null

/**
 * T1, T2, T3 모두 not null + condition true 일 때만 block 호출
 */
fun <T1, T2, T3, R> applyIfAllConditionMet(v1: T1?, v2: T2?, v3: T3?, condition: (T1, T2, T3) -> Boolean, block: (T1, T2, T3) -> R): R? =
    if (v1 != null && v2 != null && v3 != null && condition(v1, v2, v3)) block(v1, v2, v3) else null

/**
 * These private wrappers let the WindowManager and FragmentManager calls be passed as plain
 * lambdas or function references. The empty functions below are passed as the else action to
 * runOrElse.
 */
private fun updateViewLayoutOnUi(windowManager: WindowManager, view: View, layoutParams: ViewGroup.LayoutParams) {
    windowManager.updateViewLayout(view, layoutParams)
}

private fun addViewOnUi(windowManager: WindowManager, view: View, layoutParams: ViewGroup.LayoutParams) {
    windowManager.addView(view, layoutParams)
}

private fun removeViewOnUi(windowManager: WindowManager, view: View) {
    windowManager.removeView(view)
}

private fun executePendingSafely(manager: FragmentManager) {
    manager.safeExecutePendingTransactions()
}

private fun emptyAction() {
}

private fun ignoreResult() {
}

private fun doNothing() {
}
//endregion

//region android.view, activity & android.app
/**
 * 安全地向WindowManager中添加一个视图
 *
 * @param view   view
 * @param params params
 */
fun WindowManager.addViewSafely(view: View?, params: ViewGroup.LayoutParams) {
    // A null view is ignored. Otherwise the add runs through runOrElse, with emptyAction as the
    // alternative.
    view?.let {
        runOrElse({ addViewOnUi(this, view, params) }, ::emptyAction)
    }
}

fun WindowManager.updateViewSafely(view: View?, params: ViewGroup.LayoutParams) {
    view?.let {
        runOrElse({ updateViewLayoutOnUi(this, view, params) }, ::doNothing)
    }
}

fun WindowManager.removeViewSafely(view: View?) {
    view?.let {
        runOrElse({ removeViewOnUi(this, view) }, ::ignoreResult)
    }
}

fun WindowManager.getDisplayRotationType(): Int {
    // A missing display counts as ROTATION_0 and so as portrait. Only 90 and 270 degrees count as
    // landscape.
    return when (defaultDisplay?.rotation ?: Surface.ROTATION_0) {
        Surface.ROTATION_90, Surface.ROTATION_270 -> Configuration.ORIENTATION_LANDSCAPE
        else ->
            Configuration.ORIENTATION_PORTRAIT
    }
}

fun WindowManager.getRotationAwareWidth(): Int {
    // In landscape the two DisplayDimensions values swap roles, so this returns displayHeight
    // there and displayWidth otherwise. getRotationAwareHeight does the reverse.
    return if (getDisplayRotationType() == Configuration.ORIENTATION_LANDSCAPE) {
        DisplayDimensions.instance.displayHeight
    } else {
        DisplayDimensions.instance.displayWidth
    }
}

fun WindowManager.getRotationAwareHeight(): Int {
    return if (getDisplayRotationType() == Configuration.ORIENTATION_LANDSCAPE) {
        DisplayDimensions.instance.displayWidth
    } else {
        DisplayDimensions.instance.displayHeight
    }
}

fun Activity?.getActivityRotation(): Int {
    // A null activity, or one without a window manager, counts as portrait.
    return this?.windowManager?.getDisplayRotationType() ?: Configuration.ORIENTATION_PORTRAIT
}

val Context.contextRotationType: Int
    get() = if (display.rotation == Surface.ROTATION_90 || display.rotation == Surface.ROTATION_270) {
        Configuration.ORIENTATION_LANDSCAPE
    } else {
        Configuration.ORIENTATION_PORTRAIT
    }

fun Context.getLandscapeAwareSize(): Int {
    return if (contextRotationType == Configuration.ORIENTATION_PORTRAIT) {
        largerScreenSide
    } else {
        smallerScreenSide
    }
}

fun FragmentManager.commitTransaction(func: FragmentTransaction.() -> Unit) {
    val transaction = beginTransaction()
    transaction.func()
    // commitAllowingStateLoss does not throw after the activity has saved its state, but such a
    // commit can be lost if the state is restored.
    transaction.commitAllowingStateLoss()
}

/**
 * Runs pending transactions now, or posts them to the main thread while the manager is already executing.
 */
fun FragmentManager.safeExecutePendingTransactions() {
    // Reads the field reflectively through getFieldValue. If it cannot be read or is not a
    // Boolean, executing is null and the transactions run at once. When it is true, the posted
    // call goes through executePendingSafely and checks the flag again.
    val executing: Boolean? = javaClass.getFieldValue("mExecutingActions", this) as? Boolean
    when (executing) {
        true -> Handler(Looper.getMainLooper()).post { executePendingSafely(this@safeExecutePendingTransactions) }
        else -> executePendingTransactions()
    }
}

fun isNetworkConnected(): Boolean {
    return try {
        val connectManager = SdkCore.getInstance().contextSdk
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectManager.activeNetworkInfo
        if (activeNetworkInfo != null) {
            val type = activeNetworkInfo.type
            // Only mobile, Wi-Fi and Ethernet connections count as connected. Other active types,
            // as well as any exception, give false.
            type == ConnectivityManager.TYPE_MOBILE ||
                type == ConnectivityManager.TYPE_WIFI ||
                type == ConnectivityManager.TYPE_ETHERNET
        } else {
            false
        }
    } catch (e: Exception) {
        SdkLogger.instance.warn(
            SdkLogger.LogCategory.LogTagFactory.network,
            "Failed to check network connection: ${e.message}",
            e
        )
        false
    }
}

fun <T> Context.readStyledAttribute(
    attributeSet: AttributeSet,
    attrName: String,
    data: TypedArray.() -> T
) {
    // The attribute is looked up by name in the app's own package. An id of 0 means it was not
    // found, and then data never runs.
    val id = resources.getIdentifier(attrName, "attr", packageName)
    if (id != 0) {
        val array = obtainStyledAttributes(attributeSet, intArrayOf(id))
        // The value that data returns is discarded. The caller must use it inside the lambda,
        // before recycle returns the array.
        data.invoke(array)
        array.recycle()
    }
}
//endregion

/** SocketClient and LoginSuccessHandler read the device's network and screen values under this name. */
typealias ScreenSizeResolver = AndroidUtils

/** The helpers of this file under the object name the callers use, the receiver passed first. */
object AndroidUtils {
    fun getScreenSizeText(context: Context): String = context.getScreenSizeText()
    fun getNetworkTypeName(context: Context): String = context.getNetworkTypeName()
    fun getWifiIpAddress(context: Context): String = context.getWifiIpAddress()
    fun <T> getMetaData(context: Context, name: String): T? = context.getMetaData(name)
    fun isNotificationEnabled(context: Context): Boolean = context.isNotificationEnabled
    fun getLargerScreenSide(context: Context): Int = context.largerScreenSide
    fun getSmallerScreenSide(context: Context): Int = context.smallerScreenSide
    fun getPrimaryScreenSide(context: Context): Int = context.getPrimaryScreenSide()
    fun getLandscapeAwareSize(context: Context): Int = context.getLandscapeAwareSize()
    /**
     * Accepts a null activity and then reports portrait, as getActivityRotation does.
     */
    fun getActivityRotation(activity: Activity?): Int = activity.getActivityRotation()
    fun getRotationAwareWidth(windowManager: WindowManager): Int = windowManager.getRotationAwareWidth()
    fun getRotationAwareHeight(windowManager: WindowManager): Int = windowManager.getRotationAwareHeight()
    fun updateViewSafely(windowManager: WindowManager, view: View?, params: ViewGroup.LayoutParams) =
        windowManager.updateViewSafely(view, params)
    fun showLanguagePicker(activity: Activity, localeHelper: LanguageManager, listener: (String) -> Unit) =
        activity.showLanguagePicker(localeHelper, listener)
    /**
     * Turns the plain function (TypedArray) -> T into the receiver lambda that the extension
     * expects.
     */
    fun <T> readStyledAttribute(context: Context, attributeSet: AttributeSet, attrName: String, data: (TypedArray) -> T) =
        context.readStyledAttribute(attributeSet, attrName) { data(this) }
}
