/*
 * Wraps a repository call for the app inbox category list. validateParams builds the request with
 * createRequest and logs the param and the request as JSON. execute logs the request and returns
 * the repository's Result2 of category data. The same repository is also passed to the SActivity
 * base class, and execute takes the request type that validateParams returns.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.ApolloAppInboxCategoryData
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxCategoryRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxCategoryUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger.LogCategory
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel

class ApolloAppInboxCategoryUseCase3(
    private val repository: ApolloAppInboxCategoryUseCase,
) : SActivity(repository) {

    /**
     * Log lines from this use case are tagged with the app inbox category plus the name Category.
     */
    override fun getLogger(): LogCategory =
        LogCategory.apolloAppInbox withName "Category"

    override fun configure(component: SdkSubcomponent) {
        component.inject(this)
    }

    override suspend fun validateParams(param: ApolloAppInboxCategoryUseCaseParam): ApolloAppInboxCategoryRequest {
        log(LogLevel.DEBUG, "🧩 Validating ApolloAppInboxCategory params...")
        log(LogLevel.DEBUG, "📦 Param[useCaseParam]: ${param.toJson()}")
        // No checks run here beyond what createRequest does, and the request it builds is returned
        // unchanged.
        val request = param.createRequest()
        log(LogLevel.INFO, "✅ Validation completed — using provided request: ${request.toJson()}")
        return request
    }

    override suspend fun execute(
        request: ApolloAppInboxCategoryRequest,
    ): Result2<List<ApolloAppInboxCategoryData>> {
        log(LogLevel.DEBUG, "🧩 Executing ApolloAppInboxCategory request...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJson()}")
        // The repository's result, success or failure, is passed through without mapping.
        return repository.execute(request)
    }
}
