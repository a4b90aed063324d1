/*
 * Provides a single shared OfflineUserRepository, built from the Context and LogFlowRuid, as the
 * UserRepository binding.
 */
package vng.com.sdk.internal

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class LogFlowModule {

    @Provides
    @Singleton
    fun provideLogFlow(context: Context, logFlowRUID: LogFlowRuid): UserRepository = OfflineUserRepository(
        context = context,
        logFlowRUID = logFlowRUID
    )

}
