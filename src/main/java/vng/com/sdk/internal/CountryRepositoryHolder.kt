/*
 * Abstract base that fixes `SuspendableUseCase`'s type arguments for country lookups, with
 * `IPInfo` as the result. It forwards its vararg repositories unchanged.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.IPInfo
import vng.com.sdk.internal.core.domain.requests.CountryRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.CountryUseCaseParam

abstract class CountryRepositoryHolder(vararg override var repositories: LifecycleBinder) :
    SuspendableUseCase<IPInfo, HashMap<String, Any?>, CountryRequest, CountryUseCaseParam>(
        *repositories
    )
