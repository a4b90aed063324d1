/*
 * Contract for the current user's stored data. createUser, updateUser and saveUser take a
 * Continuation, so they are Kotlin suspend calls whose result arrives through it. Clearing the
 * user, setting the token and saving extras, settings and items return without suspending.
 */
package vng.com.sdk.internal;

import java.util.HashMap;
import java.util.List;

import kotlin.coroutines.Continuation;

import vng.com.sdk.core.data.models.UserInfo;
import vng.com.sdk.internal.core.data.models.ItemData;
import vng.com.sdk.internal.core.domain.requests.ICreateUserRequest;
import vng.com.sdk.internal.core.domain.requests.UpdateUserRequest;

public interface UserRepository {
    void clearUser();

    /**
     * createUser and updateUser deliver the user wrapped in Result2, while saveUser reports only a
     * Boolean.
     */
    Object createUser(ICreateUserRequest request, Continuation<? super Result2<? extends UserInfo>> continuation);

    Object updateUser(UpdateUserRequest request, Continuation<? super Result2<? extends UserInfo>> continuation);

    Object saveUser(UserInfo userInfo, Continuation<? super Boolean> continuation);

    void setToken(String token);

    void saveExtras(String type, HashMap<String, Object> extras);

    void saveSettings(HashMap<String, String> settings);

    void saveItems(List<ItemData> items);
}
