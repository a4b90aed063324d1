package vng.com.sdk.internal

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxCategoryUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxMessageUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloDiscoveryUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloMessageCountUseCaseParam

/**
 * Apollo discovery and the app inbox's data (categories, counts, message pages), each use case as
 * SdkCore or the inbox screens' view models obtain it, against the server stand-in.
 */
class InboxUseCasesTest : ServerTestBase() {
    private val user = UserInfo(userId = "100001", sessionId = "session-1", lastUpdateSession = System.currentTimeMillis())

    @Test
    fun discoveryGivesTheRealtimeServersOfTheSignedInUser() {
        sdk.registerUserInfoCallback(user)
        val data = payload(sdk.apolloDiscoveryUseCase.execute(ApolloDiscoveryUseCaseParam(user)).outcome())
        assertTrue(data.servers!!.single().startsWith("ws://127.0.0.1:"))
        assertEquals(1, received("websocket-servers").size)
    }

    @Test
    fun discoveryForAUserNotSignedInIsRefusedUnsent() {
        sdk.logout()
        val result = sdk.apolloDiscoveryUseCase.execute(ApolloDiscoveryUseCaseParam(user)).outcome()
        assertTrue("$result", result !is Result2.Success)
        assertTrue(received("websocket-servers").isEmpty())
    }

    @Test
    fun inboxCategoriesCountsAndMessagePageComeFromTheServer() {
        val categories = ServiceModule().provideAppInboxCategoryUseCase(ApiModule().createUseCase())
            .execute(ApolloAppInboxCategoryUseCaseParam("apollo-key")).outcome()
        assertEquals(emptyList<Any>(), payload(categories))
        val counts = payload(sdk.apolloMessageCountUseCase.execute(ApolloMessageCountUseCaseParam("apollo-key")).outcome())
        assertEquals(0, counts.unread)
        val page = payload(ServiceModule().provideGetMessagesUseCase(AppInboxMessageFetcher())
            .execute(ApolloAppInboxMessageUseCaseParam(category = null, status = null, cursor = null, apolloToken = "apollo-key")).outcome())
        assertEquals(false, page.hasMore)
        assertEquals(3, received("/api/v1/inbox/").size)
    }
}
