/*
 * Abstract forgot-password use case that passes its repositories to BaseUseCase2. It also
 * overrides the repositories property with the same vararg array that it was given.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.requests.ZingIDForgotPasswordRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.ZingIDForgotPasswordUseCaseParam

abstract class ZingIDForgotPasswordUseCase(vararg repositories: DataRepository) : BaseUseCase2<Boolean, HashMap<String, Any>, ZingIDForgotPasswordRequest, ZingIDForgotPasswordUseCaseParam>(*repositories) {

    override var repositories: Array<out DataRepository> = repositories

}
