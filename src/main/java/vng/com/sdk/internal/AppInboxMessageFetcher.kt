/*
 * Fetches app inbox messages by passing each request directly to an AppInboxService that
 * MainSubcomponent injects. Because executor is lateinit, attachComponent must run before any
 * other use.
 */
package vng.com.sdk.internal

import javax.inject.Inject

import vng.com.sdk.internal.core.data.models.ApolloAppInboxMessageData
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxMessageRequest

/**
 * Concrete [AppInboxMessageUseCase] implementation that delegates fetching to the injected [executor].
 */
class AppInboxMessageFetcher : AppInboxMessageUseCase() {

    @Inject
    lateinit var executor: AppInboxService

    /**
     * Reading executor before injection throws, so this returns a list that contains only the
     * executor.
     */
    override fun createUseCases(): ArrayList<BaseRequestHandler<*, *>> = arrayListOf(executor)

    override fun attachComponent(component: MainSubcomponent) {
        component.inject(this)
    }

    /**
     * The executor's Result2 is returned unchanged, with no mapping or retry.
     */
    override suspend fun fetchAppInboxMessages(request: ApolloAppInboxMessageRequest): Result2<ApolloAppInboxMessageData?> {
        return executor.execute(request)
    }
}
