/*
 * Abstract cached use case type that fixes the result to IPInfo and the input to CountryRequest.
 */
package vng.com.sdk.internal;

import vng.com.sdk.internal.core.data.models.IPInfo;
import vng.com.sdk.internal.core.domain.requests.CountryRequest;

public abstract class CountryRepository extends CachedRequestUseCase<IPInfo, CountryRequest> {
}
