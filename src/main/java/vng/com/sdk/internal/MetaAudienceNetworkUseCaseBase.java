/*
 * Fixes the BaseUseCase type arguments: AdResult, a String-to-Object HashMap,
 * MetaAudienceNetworkRequest and its params type.
 */
package vng.com.sdk.internal;

import java.util.HashMap;

import vng.com.sdk.internal.core.domain.requests.MetaAudienceNetworkRequest;
import vng.com.sdk.internal.core.domain.usecases.interfaces.MetaAudienceNetworkUseCaseParams;

public abstract class MetaAudienceNetworkUseCaseBase extends BaseUseCase<AdResult, HashMap<String, Object>, MetaAudienceNetworkRequest, MetaAudienceNetworkUseCaseParams<MetaAudienceNetworkRequest>> { }
