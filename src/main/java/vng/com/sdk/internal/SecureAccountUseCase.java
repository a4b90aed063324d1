/*
 * Abstract LifecycleBoundComponent declaring one coroutine-style operation, initSecureAccount. It
 * takes an InitSecureAccountRequest and completes with a Result2 carrying SecureInfo.
 */
package vng.com.sdk.internal;

import kotlin.coroutines.Continuation;

import vng.com.sdk.internal.core.data.models.SecureInfo;
import vng.com.sdk.internal.core.domain.requests.InitSecureAccountRequest;

public abstract class SecureAccountUseCase extends LifecycleBoundComponent {
    public abstract Object initSecureAccount(InitSecureAccountRequest initSecureAccountRequest, Continuation<? super Result2<SecureInfo>> continuation);
}
