/*
 * Turns the result of a permission request into a single initialization outcome for the
 * InitListener. When permission is granted and not cancelled, it watches the stored GameConfig
 * until that config holds both an advertising id and a device token. At the same time, a
 * ten-second coroutine on the main dispatcher races against it. Both share the local phase
 * variable, and only the one that first moves it out of INITIATION calls the listener.
 */
package vng.com.sdk.internal

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import vng.com.sdk.core.interfaces.InitListener
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.helper.SdkLogger

class GameInitHandler(
    key: String,
    private val gameConfig: EncryptedDataStoreSerializer<GameConfig>
) : KeyedReceiver<ResultHolder<*>>(key) {

    var listener: InitListener? = null
    override fun onHandle(context: Context, data: ResultHolder<*>) {
        // The value is expected to be a (hasPermission, cancelled) pair; a null value becomes
        // (false, false) and so ends in the permission-denied failure.
        val (hasPermission, cancelled) = data.value as Pair<Boolean, Boolean>? ?: Pair(false, false)
        if (hasPermission) {
            if (cancelled) {
                listener?.onComplete()
            } else {
                // This local phase is captured by both the observer lambda and the timeout
                // coroutine, which makes it the one flag deciding who reports.
                var phase = Phase.INITIATION
                observeDataStore(
                    gameConfig,
                    DataStoreObserver(
                        onSuccess = {
                            val googleAdsId = it.advertisingId
                            val deviceToken = it.deviceToken
                            when {
                                // Both fields must be non-empty; either one null or "" gives false
                                // and leaves the phase in INITIATION.
                                !googleAdsId.isNullOrEmpty() && !deviceToken.isNullOrEmpty() -> {
                                    // This guard means a later emission of a complete config never
                                    // reports success twice, and it reports nothing once the
                                    // timeout has set FAIL.
                                    if (phase == Phase.INITIATION) {
                                        phase = Phase.SUCCESS
                                        SdkLogger.info(
                                            logCategory = SdkLogger.LogCategory.Core,
                                            message = "Initialization succeeded"
                                        )
                                        listener?.onComplete()
                                    }
                                    // The lambda answers true for any complete config, even when
                                    // success was already reported, and false for an incomplete
                                    // one.
                                    true
                                }

                                else -> false
                            }
                        }
                    ),
                    false
                )

                // Report failure if the config is still incomplete after the timeout
                CoroutineScope(Dispatchers.Main).launch {
                    // The wait is 10000 ms; the check below only fails initialization if no
                    // complete config arrived in that time.
                    delay(10000L)
                    when (phase) {
                        Phase.INITIATION -> {
                            // Since phase is set before the log line, the logged message reads
                            // "Initialization failed: FAIL".
                            phase = Phase.FAIL
                            SdkLogger.error(
                                logCategory = SdkLogger.LogCategory.Core,
                                message = "Initialization failed: $phase"
                            )
                            listener?.onFail(
                                -2,
                                ErrorInfo(
                                    errorCode = ErrorCode.NETWORK_ERROR_CODE,
                                    details = arrayOf(ErrorDetail(ErrorParamType.NetworkErrorType))
                                ).toMessage()
                            )
                        }

                        else -> {}
                    }
                }
            }
        } else {
            // Code -1 marks a denied permission, while -2 above marks the timeout.
            listener?.onFail(-1, "User denies request permission.")
        }
    }
}
