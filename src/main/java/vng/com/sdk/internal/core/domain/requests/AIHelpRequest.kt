package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.AIHelpUserInfo

/**
 * A call into the AIHelp SDK with the game's AIHelp user info; nothing goes to the SDK's servers.
 */
abstract class AIHelpRequest(val userInfo: AIHelpUserInfo) : BaseRequestWithoutHost()
