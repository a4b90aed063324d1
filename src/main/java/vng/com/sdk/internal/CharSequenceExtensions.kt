package vng.com.sdk.internal

/** True when the text holds at least one character, as a form field counts as filled. */
internal fun CharSequence?.isFilled(): Boolean = !isNullOrEmpty()
