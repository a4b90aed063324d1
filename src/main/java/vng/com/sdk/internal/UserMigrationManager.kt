/*
 * Forwards migration and the login-state flow to one injected UserInfoLoader, giving callers a
 * single scoped entry point for both.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.SharedFlow

/**
 * Coordinates user migration and exposes its state.
 */
@Singleton
class UserMigrationManager @Inject constructor(
    private val migrateUser: UserInfoLoader,
) {

    fun migrate(callback: () -> Unit) {
        migrateUser.migrate(callback)
    }

    fun observeMigrationState(): SharedFlow<Boolean> {
        return migrateUser.loginStateFlow
    }
}
