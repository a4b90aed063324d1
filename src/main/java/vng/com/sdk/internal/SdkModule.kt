/*
 * Dagger module providing singleton coroutine scopes and a SocialManager. The main scope's
 * SupervisorJob is a child of the IO scope's job, so cancelling the IO scope cancels main-scope
 * work, while one failing child does not cancel its siblings.
 */
package vng.com.sdk.internal

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

@Module
open class SdkModule {
    @Provides
    @Singleton
    @QualifierAnnotation
    fun provideSdkScope(): CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @Provides
    @Singleton
    open fun provideSocialManager(): SocialManager = SocialManager()

    @Provides
    @Singleton
    @MainScopeQualifier
    fun provideMainScope(@QualifierAnnotation sdkScope: CoroutineScope): CoroutineScope =
        CoroutineScope(SupervisorJob(sdkScope.coroutineContext[Job]) + Dispatchers.Main)
}
