/*
 * Backs the purchase operations of RemoteOrderApi with injected executors. There are three:
 * receipt verification, order creation and reward registration. Each suspending call returns the
 * Result2 its executor produces, with nothing added or changed.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.domain.requests.CreateOrderRequest
import vng.com.sdk.internal.core.domain.requests.ReceiptInfoRequest
import vng.com.sdk.internal.core.domain.requests.RewardRegistrationRequest

/**
 * Each call delegates to one injected executor. attachComponent must run before any call or createUseCases,
 * because the lateinit fields are set only by component.inject.
 */
class PurchaseUseCases: RemoteOrderApi() {

    @Inject
    lateinit var verifyReceiptInfoExecutor: VerifyReceiptRequestBase

    @Inject
    lateinit var createOrderExecutor: CreateOrderApi

    @Inject
    lateinit var rewardRegistrationExecutor: RewardRegistrationApi

    /**
     * The list order is verify, create, reward, and it holds the same instances the suspending
     * calls use.
     */
    override fun createUseCases(): ArrayList<BaseRequestHandler<*, *>> {
        return arrayListOf(verifyReceiptInfoExecutor, createOrderExecutor, rewardRegistrationExecutor)
    }

    /**
     * Reading any of the lateinit fields before this call throws
     * UninitializedPropertyAccessException.
     */
    override fun attachComponent(component: MainSubcomponent) {
        component.inject(this)
    }

    override suspend fun verifyReceipt(request: ReceiptInfoRequest): Result2<ReturnCodeResponse> {
        return verifyReceiptInfoExecutor.execute(request)
    }

    override suspend fun createOrder(request: CreateOrderRequest): Result2<Long> {
        return createOrderExecutor.execute(request)
    }

    override suspend fun registerReward(request: RewardRegistrationRequest): Result2<String> {
        return rewardRegistrationExecutor.execute(request)
    }

}
