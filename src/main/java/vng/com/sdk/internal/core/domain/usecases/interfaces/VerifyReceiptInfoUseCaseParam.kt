/*
 * Carries a map of receipt parameters as the use case parameter typed to ReceiptInfoRequest.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import java.util.HashMap

import vng.com.sdk.internal.core.domain.requests.ReceiptInfoRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class VerifyReceiptInfoUseCaseParam(
    val params: HashMap<String, Any>
) : UseCaseParam<ReceiptInfoRequest>()
