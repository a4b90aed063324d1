package vng.com.sdk.internal

import androidx.annotation.StringRes

/** The string resource with this id, read from the SDK context and formatted with [formatArgs]. */
fun @receiver:StringRes Int.toResString(vararg formatArgs: Any): String =
    SdkCore.instance.contextSDK.getString(this, *formatArgs)
