package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.domain.requests.ICreateUserRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateUserFromSocialUseCaseParam

/**
 * Use case for creating a user from social login credentials.
 */
abstract class CreateUserFromSocialUseCase(
    vararg override var repositories: LifecycleBinder,
): BaseUseCase2<UserInfo, HashMap<String, Any?>, ICreateUserRequest, CreateUserFromSocialUseCaseParam>(*repositories)
