/*
 * Bundles game info, Play Billing product details and payment info as the parameter for a
 * CreateOrderRequest use case; all three are required and non-null.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import com.android.billingclient.api.ProductDetails

import vng.com.sdk.core.data.models.PaymentInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.CreateOrderRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class CreateOrderUseCaseParam(
    val gameInfo: GameInfo,
    val productDetails: ProductDetails,
    val paymentInfo: PaymentInfo,
) : UseCaseParam<CreateOrderRequest>()
