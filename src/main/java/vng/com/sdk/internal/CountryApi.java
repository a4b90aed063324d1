/*
 * Fixes the four NonNullParamsMapper type arguments (ApiService, IPInfo, CountryResponse,
 * CountryRequest) for the country request and adds no members.
 */
package vng.com.sdk.internal;

import vng.com.sdk.internal.core.data.models.IPInfo;
import vng.com.sdk.internal.core.domain.remote.responses.CountryResponse;
import vng.com.sdk.internal.core.domain.requests.CountryRequest;

public abstract class CountryApi extends NonNullParamsMapper<ApiService, IPInfo, CountryResponse, CountryRequest> {
}
