package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.requests.PermissionRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.PermissionUseCaseParam

/**
 * The varargs go to BaseUseCase and are also kept in repositories for permission requests keyed by
 * PermissionKey.
 */
abstract class PermissionUseCase(
    vararg repositories: LifecycleBinder
) :
    BaseUseCase<PermissionKey, HashMap<String, Any>, PermissionRequest, PermissionUseCaseParam>(
        *repositories
    ) {
    override var repositories: Array<out LifecycleBinder> = repositories
}
