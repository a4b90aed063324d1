package vng.com.sdk.internal;

import java.util.HashMap;

import vng.com.sdk.internal.core.domain.requests.AIHelpRequest;
import vng.com.sdk.internal.core.domain.usecases.interfaces.AIHelpUseCaseParam;

/**
 * Only fixes the four type arguments of BaseUseCase and declares no members of its own.
 */
public abstract class AiHelpHandler extends BaseUseCase<String, HashMap<String, Object>, AIHelpRequest, AIHelpUseCaseParam<AIHelpRequest>> {
}
