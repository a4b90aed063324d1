/*
 * Abstract use-case base that fixes BaseUseCase's type arguments to EventButtonData, a
 * string-keyed map, EventButtonRequest and EventButtonDataUseCaseParam, and passes its
 * repositories up.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.EventButtonData
import vng.com.sdk.internal.core.domain.requests.EventButtonRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.EventButtonDataUseCaseParam

abstract class BaseEventButtonUseCase(
    vararg repositories: DataRepository

) : BaseUseCase<EventButtonData, HashMap<String, Any?>, EventButtonRequest, EventButtonDataUseCaseParam>(*repositories) {

    /**
     * Exposes the repositories given to the constructor.
     */
    override var repositories: Array<out DataRepository> = repositories

}
