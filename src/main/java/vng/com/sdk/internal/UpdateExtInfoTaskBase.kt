/*
 * Abstract base that fixes the BaseUseCase2 type arguments for updating ext info and passes its
 * repositories on to it.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.requests.UpdateExtInfoRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.UpdateExtInfoUseCaseParam

abstract class UpdateExtInfoTaskBase(vararg override var repositories: DataRepository) :
    BaseUseCase2<UpdateExtInfo, HashMap<String, Any?>, UpdateExtInfoRequest, UpdateExtInfoUseCaseParam>(
        *repositories
    )
