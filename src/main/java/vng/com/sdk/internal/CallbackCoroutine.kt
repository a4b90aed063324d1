/*
 * Runs the optional callback with the SDK; a null callback does nothing.
 */
package vng.com.sdk.internal

internal fun callbackCoroutine(callback: ((SdkCore) -> Unit)?, sdk : SdkCore){
    callback?.invoke(sdk)
}
