package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.AIHelpUserInfo

/**
 * Opens the AIHelp screen that the user info's API config names.
 */
class AIHelpApiConfigRequest(userInfo: AIHelpUserInfo) : AIHelpRequest(userInfo)
