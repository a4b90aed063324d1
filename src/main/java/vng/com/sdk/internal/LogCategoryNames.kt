package vng.com.sdk.internal

import vng.com.sdk.internal.core.helper.SdkLogger.LogCategory

// The names callers use for HelperUtils.withName: the category joined with the name as sub-tag.
internal fun withName(name: String, category: LogCategory): LogCategory = HelperUtils.withName(name, category)
internal fun logCategoryOf(name: String, category: LogCategory) = withName(name, category)
internal fun createLogCategory(name: String, category: LogCategory) = withName(name, category)
@JvmName("withNameOf")
internal fun String.withName(category: LogCategory) = withName(this, category)

// Throwable.logThrowable() as callers call it, with the throwable as argument.
internal fun logThrowable(exception: Throwable) = exception.logThrowable()
internal fun logException(e: Throwable) = e.logThrowable()
