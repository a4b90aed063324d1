package vng.com.sdk.internal

internal object DisplayDimensions {

  val instance: DisplayDimensions get() = this

  /**
   * Width is always the larger side and height the smaller, whatever the current orientation.
   */
  val displayWidth: Int
    get() {
      val context = SdkCore.instance.contextSDK
      return AndroidUtils.getLargerScreenSide(context)
    }

  val displayHeight: Int
    get() {
      val context = SdkCore.instance.contextSDK
      return AndroidUtils.getSmallerScreenSide(context)
    }
}
