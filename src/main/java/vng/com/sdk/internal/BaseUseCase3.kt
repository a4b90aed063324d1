package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.requests.ReceiptInfoRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.VerifyReceiptInfoUseCaseParam

/**
 * Fixes BaseUseCase's type arguments for verifying a purchase receipt and passes the repositories
 * straight to the base constructor.
 */
abstract class BaseUseCase3(
    vararg override var repositories: DataRepository,
) : BaseUseCase<ReturnCodeResponse, HashMap<String, Any?>, ReceiptInfoRequest, VerifyReceiptInfoUseCaseParam>(
    *repositories
)

/** The name PurchaseHandler injects the receipt verification use case under. */
typealias VerifyReceiptUseCase = BaseUseCase3
