package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.requests.ReceiptInfoRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.VerifyReceiptInfoUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * Use case for performing purchase verification requests using the provided [ReceiptInfoRequest].
 *
 * - Prepares the request model from the use case parameters
 * - Delegates execution to [RemoteOrderApi]
 * - Logs the progress and the result
 */
class VerifyReceiptInfoUseCase(

    /** Repository for handling order-related API operations. */
    private val repository: RemoteOrderApi,
) : BaseUseCase3(repository) {

    override fun getLogger(): SdkLogger.LogCategory {
        return "VerifyReceiptInfo"
            .withName(SdkLogger.LogCategory.payment)
    }

    override fun getTrackingEventName() = AnalyticsConstants.SdkEventName.SDK_REQUEST_INFO

    override fun configure(sdkComponent: SdkSubcomponent) {
        sdkComponent.inject(this)
    }

    /**
     * validateParams sets this and createTrackingParams reads it. Extra data built before
     * buildRequest has run carries a null order number.
     */
    private var orderNumber: String? = null

    /**
     * A missing or non-String "orderNumber" entry leaves orderNumber null instead of throwing. The
     * whole map still goes into the request.
     */
    override suspend fun validateParams(useCaseParam: VerifyReceiptInfoUseCaseParam): ReceiptInfoRequest {
        log(SdkLogger.LogLevel.DEBUG, "🧩 Validating VerifyReceiptInfo params...")
        log(SdkLogger.LogLevel.DEBUG, "📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")

        // ✅ Extract orderNumber safely (no crash if null)
        orderNumber = useCaseParam.params["orderNumber"] as? String

        // 🧱 Build request model from the map
        val request = ReceiptInfoRequest(useCaseParam.params)

        log(SdkLogger.LogLevel.INFO, "✅ Validation completed — using provided request: ${request.toJsonPretty()}")
        return request
    }

    /**
     * Builds event parameters for analytics tracking.
     *
     * @param action  The current action type
     * @param dataState The operation result
     * @return A map of event parameters
     */
    override fun createTrackingParams(
        action: AnalyticsConstants.ActionType,
        dataState: DataState<ReturnCodeResponse>?
    ): HashMap<String, Any> {
        // extra_data is a JSON string, not a nested map.
        return hashMapOf(
            "name" to "verify_receipt",
            "extra_data" to GsonUtils.toJson(
                hashMapOf(
                    "order_number" to orderNumber
                )
            )
        )
    }

    /**
     * Executes the verification request.
     *
     * @param usePayload [ReceiptInfoRequest] prepared by [buildRequest].
     * @return [DataState] wrapping the API response or error.
     */
    override suspend fun execute(usePayload: ReceiptInfoRequest): DataState<ReturnCodeResponse> {
        log(SdkLogger.LogLevel.DEBUG, "🧩 Executing VerifyReceiptInfo...")
        log(SdkLogger.LogLevel.DEBUG, "📦 Param[request]: ${usePayload.toJsonPretty()}")

        // 🚀 Execute verification request
        val dataState = repository.verifyReceipt(usePayload)

        if (dataState is Result2.Success) {
            dataState.extractData()
            log(SdkLogger.LogLevel.INFO, "✅ Verify receipt info succeeded")
        }
        // onError logs server, client and Unavailable errors. Any other non-success state finishes
        // without an error log.
        dataState
            .onError { error ->
                log(SdkLogger.LogLevel.ERROR, "❌ Verify receipt info failed: $error")
            }

        log(SdkLogger.LogLevel.INFO, "🏁 Finished executing VerifyReceiptInfo with result: $dataState")
        // The repository's result is returned as received, whatever its state.
        return dataState
    }
}
