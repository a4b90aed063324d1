package vng.com.sdk.internal;

import vng.com.sdk.internal.core.data.models.BootInfo;
import vng.com.sdk.internal.core.domain.requests.BootRequest;

/**
 * Base use case that turns a {@link BootRequest} into {@link BootInfo}.
 */
public abstract class BootUseCase extends CachedRequestUseCase<BootInfo, BootRequest> {
}
