package vng.com.sdk.internal.core.domain.requests

import androidx.activity.ComponentActivity
import vng.com.sdk.internal.FieldOnly
import vng.com.sdk.internal.core.data.models.GameInfo

/**
 * Opens the ZingID forgot-password page for the game from the given activity; nothing is sent by
 * the SDK itself.
 */
class ZingIDForgotPasswordRequest(
    @field:FieldOnly
    val activity: ComponentActivity,
    val gameInfo: GameInfo
) : BaseRequestWithoutHost()
