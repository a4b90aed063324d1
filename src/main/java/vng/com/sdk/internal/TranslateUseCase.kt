/*
 * Abstract translate use case that fixes the four type arguments of BaseUseCase2 and passes its
 * repositories through to it.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.requests.TranslateRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.TranslateUseCaseParam

abstract class TranslateUseCase(override vararg var repositories: DataRepository): BaseUseCase2<String, HashMap<String, Any>, TranslateRequest, TranslateUseCaseParam>(*repositories)
