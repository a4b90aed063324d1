/*
 * Declares an abstract use-case base fixed to the app-inbox category request, parameter and result
 * types, passing its LifecycleBinder repositories straight through to BaseUseCase2.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.ApolloAppInboxCategoryData
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxCategoryRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxCategoryUseCaseParam

abstract class SActivity(
    vararg override var repositories: LifecycleBinder,
) :
    BaseUseCase2<List<ApolloAppInboxCategoryData>, HashMap<String, Any>, ApolloAppInboxCategoryRequest, ApolloAppInboxCategoryUseCaseParam>(
        *repositories
    )
