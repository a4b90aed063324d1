/*
 * Fixes the NonNullParamsMapper type arguments for order creation over BillingApi, with Long,
 * CreateOrderResponse and CreateOrderRequest.
 */
package vng.com.sdk.internal;

import vng.com.sdk.internal.core.domain.remote.responses.CreateOrderResponse;
import vng.com.sdk.internal.core.domain.requests.CreateOrderRequest;

public abstract class CreateOrderApi extends NonNullParamsMapper<BillingApi, Long, CreateOrderResponse, CreateOrderRequest> {
}
