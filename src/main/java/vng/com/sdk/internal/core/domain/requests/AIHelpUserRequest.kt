package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.AIHelpUserInfo

/**
 * Hands the player's details to AIHelp.
 */
class AIHelpUserRequest(userInfo: AIHelpUserInfo) : AIHelpRequest(userInfo)
