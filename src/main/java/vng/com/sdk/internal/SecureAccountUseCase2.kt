/*
 * Abstract use-case base that fixes BaseUseCase2's type arguments to LoginResponse, a HashMap,
 * SecureRequest and SecureAccountUseCaseParam, and forwards its vararg repositories.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.requests.SecureRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.SecureAccountUseCaseParam

abstract class SecureAccountUseCase2(vararg override var repositories: LifecycleBinder) :
    BaseUseCase2<LoginResponse, HashMap<String, Any?>, SecureRequest, SecureAccountUseCaseParam>(*repositories)
