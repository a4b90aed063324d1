package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.requests.CreateOrderRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateOrderUseCaseParam

/**
 * Repositories are forwarded to BaseUseCase2 as a spread array, and null entries are allowed.
 */
abstract class CreateOrderUseCaseBase(
    vararg override var repositories: LifecycleBinder
) : BaseUseCase2<Long, HashMap<String, Any?>, CreateOrderRequest, CreateOrderUseCaseParam>(
    *repositories
)

/** The name PurchaseHandler injects the order creation use case under. */
typealias CreateOrderUseCase = CreateOrderUseCaseBase
