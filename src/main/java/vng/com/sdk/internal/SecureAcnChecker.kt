package vng.com.sdk.internal

import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.UserConfig

/**
 * Each read blocks on the data stores. The user config is read only when the boot mode is 1, and a
 * missing bootInfo or userInfo yields false.
 */
@Singleton
class SecureAcnChecker @Inject constructor(
    private var gameConfigRepository: EncryptedDataStoreSerializer<GameConfig>,
    private var userConfigRepository: EncryptedDataStoreSerializer<UserConfig>
) {
    // Enabled only when the boot mode is 1 and the stored user has the secure account flag set.
    val isSecureAcnEnabled: Boolean
        get() = getDataStoreBlocking(gameConfigRepository).bootInfo?.let { info ->
            info.secureAccountStatus == 1
        } == true && getDataStoreBlocking(userConfigRepository).lastLoginInfo?.let {
            it.secureAcnStatus
        } == true
}
