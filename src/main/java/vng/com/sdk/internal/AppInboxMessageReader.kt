package vng.com.sdk.internal

import javax.inject.Inject

import vng.com.sdk.internal.core.data.models.ApolloAppInboxMessageReadData
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxMessageReadRequest

/**
 * Concrete [AppInboxMessageReadTask] implementation that delegates marking messages read to the
 * injected [executor].
 */
class AppInboxMessageReader : AppInboxMessageReadTask() {

    @Inject
    lateinit var executor: AppInboxMessageReadBase

    override fun createUseCases(): ArrayList<BaseRequestHandler<*, *>> = arrayListOf(executor)

    /**
     * Must run before getRequestHandlers or execute. executor is lateinit, so reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    override fun attachComponent(component: MainSubcomponent) {
        component.inject(this)
    }

    override suspend fun execute(request: ApolloAppInboxMessageReadRequest): Result2<ApolloAppInboxMessageReadData> {
        return executor.execute(request)
    }
}
