/*
 * Abstract base that fixes `SuspendableUseCase`'s type arguments for boot info: `BootInfo`, a
 * nullable-value map, `BootRequest` and its param. It forwards its vararg repositories unchanged.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.domain.requests.BootRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.BootInfoUseCaseParam

abstract class BootInfoRepositoryHolder(vararg override var repositories: LifecycleBinder) :
    SuspendableUseCase<BootInfo, HashMap<String, Any?>, BootRequest, BootInfoUseCaseParam>(
        *repositories
    )
