/*
 * Verifies purchase receipts against BillingApi: it sends the request data to verifyPurchase and
 * parses the reply into VerifyReceiptInfoResponse.
 */
package vng.com.sdk.internal;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import vng.com.sdk.internal.core.domain.remote.responses.VerifyReceiptInfoResponse;
import vng.com.sdk.internal.core.helper.gson.GsonUtils;

public final class PaymentReceiptVerifier extends VerifyReceiptRequestBase {
    @Override
    public VerifyReceiptInfoResponse toResult(String data) {
        return GsonUtils.INSTANCE.fromJson(data, VerifyReceiptInfoResponse.class);
    }

    @Override
    public ServerType getDefaultSource() {
        return ServerType.PAYMENT_SERVER;
    }

    @Override
    public Class<BillingApi> getServiceClass() {
       return BillingApi.class;
    }

    @Override
    public Object sendRequest(BillingApi service, HashMap<String, Object> path, HashMap<String, Object> data, Continuation<? super Response<String>> $completion) {
        return service.verifyPurchase(data, $completion);
    }
}
