/*
 * An abstract use case over user info that takes any number of repositories and spreads them all
 * into BaseUseCase2.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.domain.requests.UpdateUserRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.UpdateUserFromSocialUseCaseParam

abstract class SdkTracker(override vararg var repositories: DataRepository) :
    BaseUseCase2<UserInfo, HashMap<String, Any?>, UpdateUserRequest, UpdateUserFromSocialUseCaseParam>(*repositories)
