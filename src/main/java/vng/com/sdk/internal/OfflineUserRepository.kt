/*
 * Implements UserRepository so that no call stores anything or reaches a server. createUser and
 * updateUser always return Result2.Failure with NETWORK_ERROR_CODE, tagged with the CreateUser or
 * UpdateUser error domain so callers can tell the two apart. saveUser always returns false, and
 * every other method does nothing.
 */
package vng.com.sdk.internal

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.ItemData
import vng.com.sdk.internal.core.domain.requests.ICreateUserRequest
import vng.com.sdk.internal.core.domain.requests.UpdateUserRequest

@Singleton
internal class OfflineUserRepository @Inject constructor(
    context: Context, logFlowRUID: LogFlowRuid
) : UserRepository {

    override fun saveSettings(metadata: HashMap<String, String>) {}

    /**
     * The request is ignored, including when it is null; the result is always the same failure.
     */
    override suspend fun createUser(request: ICreateUserRequest?): DataState<UserInfo> {
        return Result2.Failure(
            ApiError(
                ErrorCode.NETWORK_ERROR_CODE,
                details = arrayOf(ErrorParam(ErrorDomain.CreateUser))
            )
        )
    }

    override suspend fun updateUser(request: UpdateUserRequest?): DataState<UserInfo> {
        return Result2.Failure(
            ApiError(
                ErrorCode.NETWORK_ERROR_CODE,
                details = arrayOf(ErrorParam(ErrorDomain.UpdateUser))
            )
        )
    }

    override fun setToken(locale: String?) {}

    override fun saveExtras(eventName: String, map: HashMap<String, Any?>?) {

    }

    /**
     * Returning false tells callers the user was not persisted.
     */
    override suspend fun saveUser(info: UserInfo?): Boolean {
        return false
    }

    override fun clearUser() {}

    override fun saveItems(list: List<ItemData>?) {

    }
}
