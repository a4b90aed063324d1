/*
 * Marks an app-inbox message as read. validateParams turns the parameter into a request through
 * createRequest, and execute hands that request to the injected AppInboxMessageReadTask, returning
 * its Result2 unchanged. Logging goes under a "MarkRead" category within the app-inbox tag.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.ApolloAppInboxMessageReadData
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxMessageReadRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxMessageReadUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger

internal class MarkInboxMessageReadUseCase(private val repository: AppInboxMessageReadTask)
    : RepositoryHolder(repository) {
    override fun getLogger(): SdkLogger.LogCategory =
        logCategoryOf("MarkRead", SdkLogger.LogCategory.LogTagFactory.apolloAppInboxCategory)

    override fun configure(component: SdkSubcomponent) {
        component.inject(this);
    }

    override suspend fun validateParams(param: ApolloAppInboxMessageReadUseCaseParam): ApolloAppInboxMessageReadRequest {
        return param.createRequest()
    }

    override suspend fun execute(request: ApolloAppInboxMessageReadRequest): Result2<ApolloAppInboxMessageReadData> {
        return repository.execute(request)
    }
}
