/*
 * Abstract use-case base that fixes BaseUseCase2's four type arguments to SecureInfo, a
 * String-keyed HashMap, InitSecureAccountRequest and InitSecureAccountUseCaseParam, and passes its
 * vararg LifecycleBinder repositories straight to the superclass.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.SecureInfo
import vng.com.sdk.internal.core.domain.requests.InitSecureAccountRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.InitSecureAccountUseCaseParam

abstract class InitSecureAccountUseCase(vararg override var repositories: LifecycleBinder) :
    BaseUseCase2<SecureInfo, HashMap<String, Any?>, InitSecureAccountRequest, InitSecureAccountUseCaseParam>(
        *repositories
    )
