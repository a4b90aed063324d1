/*
 * Mapper for the reward-delivery request. sendRequest sends the fields map as a form-encoded body
 * through BillingApi.deliverPackage, and toResult parses the response body with Gson into a
 * RewardRegistrationResponse.
 */
package vng.com.sdk.internal;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import vng.com.sdk.internal.core.domain.remote.responses.RewardRegistrationResponse;
import vng.com.sdk.internal.core.helper.gson.GsonUtils;

public final class RewardRegistrationService extends RewardRegistrationApi {
  @Override
  public RewardRegistrationResponse toResult(String body) {
    return GsonUtils.INSTANCE.fromJson(body, RewardRegistrationResponse.class);
  }

  @Override
  public Class<BillingApi> getServiceClass() {
    return BillingApi.class;
  }

  @Override
  public Object sendRequest(BillingApi service,
      HashMap<String, Object> params, HashMap<String, Object> fields,
      Continuation<? super Response<String>> $completion) {
    // params is not used; only fields reach the request.
    return service.deliverPackage(fields, $completion);
  }
}
