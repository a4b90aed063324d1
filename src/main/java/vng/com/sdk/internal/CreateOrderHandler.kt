/*
 * Creates a payment order. validateParams combines the caller's game, product and payment info
 * with the stored game config into a CreateOrderRequest. execute sends it through the repository
 * and keeps the returned order number, which createTrackingParams then reports. configure must
 * inject gameConfig before validation runs.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.AnalyticsConstants.ActionType
import vng.com.sdk.internal.AnalyticsConstants.SdkEventName
import vng.com.sdk.internal.AnalyticsConstants.SdkEventName.SDK_REQUEST_INFO
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.domain.requests.CreateOrderRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateOrderUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.DEBUG
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.ERROR
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.INFO
import vng.com.sdk.internal.core.helper.gson.GsonUtils

//region Create Order
internal class CreateOrderHandler(private val repository: RemoteOrderApi) :
    CreateOrderUseCaseBase(repository) {
    override fun getLogger(): SdkLogger.LogCategory =
        SdkLogger.LogCategory.payment.combineWith(SdkLogger.LogCategory.createOrder)

    override fun getTrackingEventName(): SdkEventName = SDK_REQUEST_INFO

    /**
     * Set only when execute gets a Success. It is null until then, and a later non-success result
     * leaves the previous number in place.
     */
    private var orderNumber: Long? = null
    //endregion

    //region Shared Config
    @Inject
    lateinit var gameConfig: ConfigRepository<GameConfig>
    //endregion


    //region General Overrides
    override fun configure(component: SdkSubcomponent) {
        // Fills the lateinit gameConfig; reading it in validateParams before this runs throws
        // UninitializedPropertyAccessException.
        component.inject(this)
    }
    //endregion


    override suspend fun validateParams(param: CreateOrderUseCaseParam): CreateOrderRequest {
        log(DEBUG, "\ud83e\udde9 Validating CreateOrder params...")

        log(DEBUG, "\ud83d\udce6 Param[useCaseParam]: ${param.toJsonPretty()}")

        val gameInfo = param.gameInfo
        val productDetail = param.productDetails
        val paymentInfo = param.paymentInfo


        // Reads the stored game config without blocking and attaches it to the request alongside
        // the three caller values.
        val config = gameConfig.getDataStoreNonBlocking()
        val impl = CreateOrderRequest(
            gameInfo,
            productDetail,
            paymentInfo,
            config
        )

        log(INFO, "\u2705 Validation completed \u2014 using provided request: ${impl.toJsonPretty()}")

        return impl
    }

    override fun createTrackingParams(
        action: ActionType,
        result: DataState<Long>?
    ): HashMap<String, Any> {
        log(DEBUG, "\ud83e\udde9 Building tracking params for CreateOrder...")
        log(DEBUG, "\ud83d\udce6 Param[action]: $action")
        log(DEBUG, "\ud83d\udce6 Param[result]: $result")
        // action and result are only logged. extra_data is a JSON string built from orderNumber as
        // last stored, for example with order_number 123 after a success.
        val params = hashMapOf<String, Any>(
            "name" to "create_order",
            "extra_data" to GsonUtils.toJson(hashMapOf("order_number" to orderNumber))
        )
        log(INFO, "\ud83c\udfc1 Finished executing with result: ${params.toJsonPretty()}")
        return params
    }

    override suspend fun execute(request: CreateOrderRequest): DataState<Long> {
        log(DEBUG, "\ud83e\udde9 Executing CreateOrder request...")
        log(DEBUG, "\ud83d\udce6 Param[request]: ${request.toJsonPretty()}")

        // also returns the repository result unchanged; the block only records the order number
        // and logs.
        return repository.createOrder(request).also {
            if (it is Result2.Success) {
                // RequestExecutor pulls out the success payload, and narrowing it through Number
                // turns any numeric type into a Long.
                val data = RequestExecutor.executeRequest(it)
                orderNumber = (data as Number).toLong()
                log(DEBUG, "\ud83d\udcb0 Received order number from server: $orderNumber")
            }
            // Each of the three non-success outcomes logs its detail and leaves orderNumber
            // untouched.
            if (it is Result2.Failure)
                log(ERROR, "\u274c CreateOrder execution failed: ${it.detail}")
            if (it is Result2.Denied)
                log(ERROR, "\u274c CreateOrder execution failed: ${it.detail}")
            if (it is Result2.Unavailable)
                log(ERROR, "\u274c CreateOrder execution failed: ${it.detail}")

            log(INFO, "\ud83c\udfc1 Finished executing with result: $it")
        }
    }
}
