/*
 * Fixes BaseUseCase's four type parameters for the IronSource ad call: AdEvent, a String-keyed
 * HashMap, IronSourceRequest and IronSourceUseCaseParams over that request.
 */
package vng.com.sdk.internal;

import java.util.HashMap;

import vng.com.sdk.internal.core.domain.requests.IronSourceRequest;
import vng.com.sdk.internal.core.domain.usecases.interfaces.IronSourceUseCaseParams;

public abstract class IronSourceUseCase extends BaseUseCase<AdEvent, HashMap<String, Object>, IronSourceRequest, IronSourceUseCaseParams<IronSourceRequest>> {
}
