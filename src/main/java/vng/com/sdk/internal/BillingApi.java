/*
 * Retrofit interface whose methods are Kotlin suspend functions returning the raw
 * Response<String>, so callers parse the body themselves.
 */
package vng.com.sdk.internal;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface BillingApi extends Listener {

  /**
   * POST whose params travel as URL query parameters, not in a form body.
   */
  @POST("fe/api/billingiap/createOrder")
  public Object createBillingOrder(
      @QueryMap
      HashMap<String, Object> params,
      Continuation<? super Response<String>> continuation);

  /**
   * The only form-encoded call here: params go in the body as url-encoded fields.
   * RewardRegistrationService passes its fields map to it.
   */
  @FormUrlEncoded
  @POST("pre-registration-reward/deliveryPackage")
  public Object deliverPackage(
      @FieldMap
      HashMap<String, Object> params,
      Continuation<? super Response<String>> continuation);

  /**
   * Like createBillingOrder, params are sent as query parameters.
   */
  @POST("fe/api/billingiap/verifyPurchase")
  public Object verifyPurchase(
      @QueryMap
      HashMap<String, Object> params,
      Continuation<? super Response<String>> continuation);
}
