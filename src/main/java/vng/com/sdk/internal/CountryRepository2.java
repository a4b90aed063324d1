package vng.com.sdk.internal;

import kotlin.coroutines.Continuation;

import vng.com.sdk.internal.core.data.models.IPInfo;
import vng.com.sdk.internal.core.domain.requests.CountryRequest;

/**
 * Kotlin suspend shape: fetchCountry returns either the Result2 or the coroutine suspension
 * marker, hence Object.
 */
public abstract class CountryRepository2 extends LifecycleBoundComponent {

    /**
     * Fetches the IP info for the given request.
     *
     * @param request a request object that will be used
     *                to get IP info
     */
    public abstract Object fetchCountry(CountryRequest request, Continuation<? super Result2<IPInfo>>continuation);
}
