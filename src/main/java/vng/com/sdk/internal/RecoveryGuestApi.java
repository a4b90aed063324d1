/*
 * Abstract NonNullParamsMapper fixed to RemoteApiService, RecoveryGuest, RecoveryGuestResponse and
 * RecoveryGuestRequest; it adds no members, and RecoveryGuestApiImpl supplies the behaviour.
 */
package vng.com.sdk.internal;

import vng.com.sdk.internal.core.data.models.RecoveryGuest;
import vng.com.sdk.internal.core.domain.remote.responses.RecoveryGuestResponse;
import vng.com.sdk.internal.core.domain.requests.RecoveryGuestRequest;

public abstract class RecoveryGuestApi extends NonNullParamsMapper<RemoteApiService,  RecoveryGuest, RecoveryGuestResponse, RecoveryGuestRequest> {
}
