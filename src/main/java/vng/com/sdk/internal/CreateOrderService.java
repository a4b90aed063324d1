/*
 * Places a billing order on the payment server and parses the reply. sendRequest routes through
 * the static performRequestImpl to BillingApi.createBillingOrder. toResult turns the returned body
 * into a CreateOrderResponse and logs its data under the payment category. getServiceClass and
 * getDefaultSource tell the CreateOrderApi base which API interface and which server to use.
 */
package vng.com.sdk.internal;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import vng.com.sdk.internal.core.domain.remote.responses.CreateOrderResponse;
import vng.com.sdk.internal.core.helper.SdkLogger;
import vng.com.sdk.internal.core.helper.gson.GsonUtils;

public class CreateOrderService extends CreateOrderApi {
    @Override
    public Object sendRequest(BillingApi service, HashMap<String, Object> headers, HashMap<String, Object> request, Continuation<? super Response<String>> continuation) {
        return performRequestImpl(this, service, headers, request, continuation);
    }

    @Override
    public CreateOrderResponse toResult(String body) {

        CreateOrderResponse parsed = GsonUtils.INSTANCE.fromJson(body, CreateOrderResponse.class);
        // String.valueOf turns a null parse result, or a null getData(), into the text "null".
        // Such a reply therefore still logs, as "orderID: null", and is returned as is.
        String dataHolder = String.valueOf(parsed != null ? parsed.getData() : null);
        SdkLogger.INSTANCE.log(SdkLogger.LogCategory.payment, "Parsed order response, orderID: " + dataHolder, false);

        return parsed;
    }

    @Override
    public ServerType getDefaultSource() {

        return ServerType.PAYMENT_SERVER;
    }

    @Override
    public Class<BillingApi> getServiceClass() {
        return BillingApi.class;
    }

    /**
     * Only the request map and the continuation reach createBillingOrder. Whatever that call
     * returns, in Kotlin's continuation-passing form, is handed straight back to sendRequest.
     */
    public static Object performRequestImpl(CreateOrderService orderService, BillingApi service, HashMap<String, Object> headers, HashMap<String, Object> request, Continuation<? super Response<String>> continuation) {
        return service.createBillingOrder(request, continuation);
    }
}
