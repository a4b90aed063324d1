/*
 * Handler that takes its UpdateExtInfoUseCase from the MainSubcomponent and forwards each
 * updateExtInfo request to it unchanged. attachComponent must run before createUseCases or
 * updateExtInfo, since executor is lateinit.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.domain.requests.UpdateExtInfoRequest

internal class UpdateExtInfoHandler: UpdateExtInfoUseCase2() {
    @Inject
    lateinit var executor: UpdateExtInfoUseCase

    override fun attachComponent(component: MainSubcomponent) { component.inject(this) }
    override fun createUseCases(): ArrayList<BaseRequestHandler<*, *>> = arrayListOf(executor)

    override suspend fun updateExtInfo(request: UpdateExtInfoRequest): DataState<UpdateExtInfo> {
        return executor.execute(request)
    }
}
