/*
 * Abstract LifecycleBoundComponent declaring three order operations. Each takes a request and a
 * Continuation: createOrder yields a Result2 of Long, verifyReceipt a Result2 of
 * ReturnCodeResponse, and registerReward a Result2 of String.
 */
package vng.com.sdk.internal;

import kotlin.coroutines.Continuation;

import vng.com.sdk.internal.core.domain.requests.CreateOrderRequest;
import vng.com.sdk.internal.core.domain.requests.ReceiptInfoRequest;
import vng.com.sdk.internal.core.domain.requests.RewardRegistrationRequest;

public abstract class RemoteOrderApi extends LifecycleBoundComponent {
    /**
     * The Object return type lets an implementation return either the result or a coroutine
     * suspension marker.
     */
    public abstract Object createOrder(CreateOrderRequest request,
                                       Continuation<? super Result2<Long>> continuation);

    public abstract Object verifyReceipt(ReceiptInfoRequest request,
                                         Continuation<? super Result2<ReturnCodeResponse>> continuation);

    public abstract Object registerReward(RewardRegistrationRequest request,
                                          Continuation<? super Result2<String>> continuation);
}
