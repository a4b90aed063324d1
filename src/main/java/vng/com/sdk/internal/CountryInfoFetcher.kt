/*
 * Resolves country info by asking the local executor first and calling the remote API only when
 * that is not a Success. The remote call goes through retryWithDelays, and a remote Success is
 * mapped and saved to the local cache. Both executors are lateinit fields filled by
 * component.inject in attachComponent, so injection must happen before createUseCases or
 * fetchCountry runs.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.IPInfo
import vng.com.sdk.internal.core.domain.requests.CountryRequest

internal class CountryInfoFetcher : CountryRepository2() {
    @Inject
    lateinit var getCountryLocalExecutor: CountryRepository
    @Inject
    lateinit var getCountryExecutor: CountryApi
    /**
     * Lists the remote executor first, then the local one.
     */
    override fun createUseCases() = arrayListOf<BaseRequestHandler<*, *>>(getCountryExecutor, getCountryLocalExecutor)

    override fun attachComponent(component: MainSubcomponent) = component.inject(this)

    override suspend fun fetchCountry(request: CountryRequest): DataState<IPInfo> {
        val localData = getCountryLocalExecutor(request)
        if (localData is Result2.Success) return localData
        // Fall back to the remote executor, retrying until it succeeds, and cache a successful result
        return retryWithDelays<DataState<IPInfo>>(3, this::isNotSuccess) {
            getCountryExecutor.execute(request)
        }.apply {
            if (this is Result2.Success) {
                val mapped = DataMapper.map(this)
                getCountryLocalExecutor.saveCached(mapped)
            }
        }
    }

    /**
     * Used as the retry condition, so any non-Success result counts as a failure to retry.
     */
    private fun isNotSuccess(it: DataState<IPInfo>) = it !is Result2.Success
}
