/*
 * Runs Apollo discovery and the app inbox use cases as the SDK's module factories (ServiceModule,
 * ApiModule) build them, against the test server. Each test fills the server's inbox list through
 * post. Discovery requires a registered user and returns websocket server addresses. Category
 * counts arrive through the view model's shared flow after refresh. Message pages follow the
 * cursor the server returns, and marking a message read flips its stored flag. The last two tests
 * check the inbox link that UserNotificationInfo builds after boot info and a guest sign-in.
 */
package vng.com.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import vng.com.sdk.R
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.data.models.UserNotificationInfo
import vng.com.sdk.internal.core.data.models.ApolloAppInboxCategoryData
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxMessageReadUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxMessageUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloDiscoveryUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.BootInfoUseCaseParam

/**
 * Apollo discovery and the app inbox's data (categories, counts, message pages, mark read), each use case as
 * SdkCore or the inbox screens' view models obtain it, against the server stand-in.
 */
class InboxUseCasesTest : ServerTestBase() {
    /**
     * One user shared by the tests. Registering it with registerUserInfoCallback is what makes
     * discovery and the inbox view model see a signed-in user.
     */
    private val user = UserInfo(userId = "100001", sessionId = "session-1", lastUpdateSession = System.currentTimeMillis())

    @Test
    fun discoveryGivesTheRealtimeServersOfTheSignedInUser() {
        sdk.registerUserInfoCallback(user)
        val data = payload(sdk.apolloDiscoveryUseCase.execute(ApolloDiscoveryUseCaseParam(user)).outcome())
        // The one server address returned points at the local test server.
        assertTrue(data.servers!!.single().startsWith("ws://127.0.0.1:"))
        // Exactly one discovery request was sent.
        assertEquals(1, received("websocket-servers").size)
    }

    @Test
    fun discoveryForAUserNotSignedInIsRefusedUnsent() {
        sdk.logout()
        // After logout, the use case fails as invalid with the need-login message, and the next
        // line confirms that no request went out.
        assertInvalid(text(R.string.needLoginToUseFeatureMessage), sdk.apolloDiscoveryUseCase.execute(ApolloDiscoveryUseCaseParam(user)).outcome())
        assertTrue(received("websocket-servers").isEmpty())
    }

    /** A message the game's operators post to the user's inbox. */
    private fun post(id: String, category: String, read: Boolean = false) =
        server.inbox.add(hashMapOf("msgId" to id, "campaignId" to "c1", "gameId" to gameInfo.gameId, "category" to category, "read" to read))

    @Test
    fun inboxTabsCarryTheServersCountsBehindAnAllTab() {
        // Two event messages (one read) and one gift give the expected counts: all tabs 3 total/2
        // unread, event 2/1, gift 1/1.
        post("m1", "event", read = true); post("m2", "event"); post("m3", "gift")
        sdk.registerUserInfoCallback(user)
        val inbox = ApolloAppInboxViewModel(ServiceModule().provideAppInboxCategoryUseCase(ApiModule().createUseCase()), sdk.apolloMessageCountUseCase)
        // The collector starts before refresh, so it is already waiting when the result comes. It
        // skips Idle values and takes the first real result.
        val answer = CoroutineScope(Dispatchers.IO).async { inbox.sharedResultFlow.first { it.second != Result2.Idle } }
        inbox.refresh()
        awaitOnMain { answer.isCompleted.takeIf { it } }
        @Suppress("UNCHECKED_CAST")
        val tabs = payload(runBlocking { answer.await() }.second) as List<ApolloAppInboxCategoryData>
        // The "" category is the All tab; each pair is (total, unread).
        assertEquals(listOf("" to (3 to 2), "event" to (2 to 1), "gift" to (1 to 1)), tabs.map { it.category to (it.total to it.unread) })
    }

    @Test
    fun messagePagesFollowTheServersCursor() {
        post("m1", "event"); post("m2", "event"); post("m3", "gift")
        val messages = ServiceModule().provideGetMessagesUseCase(AppInboxMessageFetcher())
        // Asks for category "event" with a page size of 1; a null cursor asks for the first page.
        fun page(cursor: String?) = payload(messages.execute(ApolloAppInboxMessageUseCaseParam("event", 1, null, cursor, "apollo-key")).outcome())
        val first = page(null)
        assertEquals(listOf("m2"), first.lstMessages!!.map { it.msgId })
        val second = page(first.cursor)
        assertEquals(listOf("m1"), second.lstMessages!!.map { it.msgId })
        // The first page reports more to come; the page after its cursor is the last.
        assertEquals(true to false, first.hasMore to second.hasMore)
    }

    @Test
    fun markReadMarksTheNamedMessageReadOnTheServer() {
        post("m1", "event"); post("m2", "event")
        val markRead = ServiceModule().provideMarkInboxMessageReadUseCase(ApiModule().provideAppInboxMessageReadTask())
        // Marks m2 in category "event"; the server reports one row updated.
        val data = payload(markRead.execute(ApolloAppInboxMessageReadUseCaseParam(listOf("event"), listOf("m2"), "apollo-key")).outcome())
        assertEquals(1, data.updated)
        // m1 stays unread and only m2 becomes read, in insertion order.
        assertEquals(listOf(false, true), server.inbox.map { it["read"] })
    }

    /** The signed-in user's inbox link carries the platform token that the boot info issued. */
    @Test
    fun inboxLinkCarriesTheBootsPlatformToken() {
        payload(sdk.bootInfoRepositoryHolderLazy.get().execute(BootInfoUseCaseParam(gameInfo)).outcome())
        signIn(createGuest())
        var link = ""
        UserNotificationInfo(roleName = "Lan").getLink { link = it }
        // The token is read from the game config's stored data; !! fails if the boot info stored
        // none.
        val token = sdk.gameConfig.getDataStoreBlocking().token!!
        // The trailing "&" checks that the token is a whole parameter value with another parameter
        // after it, not just a prefix.
        assertTrue(awaitOnMain { link.takeIf { it.isNotEmpty() } }.contains("token=$token&"))
    }

    /** Role fields with a link's own characters reach the inbox intact. */
    @Test
    fun inboxLinkEncodesTheRoleFields() {
        payload(sdk.bootInfoRepositoryHolderLazy.get().execute(BootInfoUseCaseParam(gameInfo)).outcome())
        signIn(createGuest())
        var link = ""
        UserNotificationInfo(roleName = "Lan & Co", guild = "A#1").getLink { link = it }
        val uri = android.net.Uri.parse(awaitOnMain { link.takeIf { it.isNotEmpty() } })
        // getQueryParameter decodes values, so equality shows that "&" and "#" were encoded rather
        // than splitting the query or starting a fragment.
        assertEquals("Lan & Co" to "A#1", uri.getQueryParameter("rolename") to uri.getQueryParameter("guild"))
    }
}
