/*
 * Sets the NonNullParamsMapper type arguments for receipt verification: BillingApi,
 * ReturnCodeResponse, VerifyReceiptInfoResponse and ReceiptInfoRequest.
 */
package vng.com.sdk.internal;

import vng.com.sdk.internal.core.domain.remote.responses.VerifyReceiptInfoResponse;
import vng.com.sdk.internal.core.domain.requests.ReceiptInfoRequest;

public abstract class VerifyReceiptRequestBase extends NonNullParamsMapper<BillingApi, ReturnCodeResponse, VerifyReceiptInfoResponse, ReceiptInfoRequest> { }
