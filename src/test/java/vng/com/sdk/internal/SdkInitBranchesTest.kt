package vng.com.sdk.internal

import android.content.Context
import androidx.startup.InitializationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import standin.StandInServer
import vng.com.sdk.internal.core.domain.usecases.interfaces.BootInfoUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.CountryUseCaseParam

/** The branches of the SDK's init: stored boot info and country, legacy data migration. */
class SdkInitBranchesTest : ServerTestBase() {

    private fun bootInfo() = payload(sdk.bootInfoRepositoryHolderLazy.get().execute(BootInfoUseCaseParam(gameInfo)).outcome())

    private fun country() = payload(sdk.countryRepositoryHolderLazy.get().execute(CountryUseCaseParam(gameInfo)).outcome()).country

    @Test
    fun bootInfoFallsBackToTheStoredOneWhenTheServerIsDown() {
        assertEquals(1, bootInfo().secureAccountStatus)
        // The setting now points at a closed local port.
        StandInServer.stop()

        val stored = bootInfo()
        assertFalse(stored.isFromNetwork())
        assertEquals(1, stored.secureAccountStatus)
    }

    /** At the next start, a newer local push list (update time in seconds) cancels the scheduled pushes and schedules its own. */
    @Test
    fun newerLocalPushListReplacesTheScheduledOne() {
        val app = RuntimeEnvironment.getApplication()
        // Android starts WorkManager from the manifest's startup provider.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val work = WorkManager.getInstance(app)
        // WorkManager is one per test process: no other test's work stays under these ids.
        fun clearWork() = work.run { cancelAllWork().result.get(); pruneWork().result.get() }
        fun state(id: Int) = work.getWorkInfoById(UUID.nameUUIDFromBytes("$id".toByteArray())).get()?.state
        clearWork()
        server.postLocalPush("Come back", System.currentTimeMillis() / 1000 + 7200)
        bootInfo()
        assertEquals(WorkInfo.State.ENQUEUED, awaitOnMain(20) { state(1) })
        Thread.sleep(1100)
        server.postLocalPush("New outfits", System.currentTimeMillis() / 1000 + 3600)
        forgetSdk()
        sdk = SdkCore.initialize(app, false)
        bootInfo()
        assertEquals(WorkInfo.State.CANCELLED, awaitOnMain(20) { state(1)?.takeIf { it == WorkInfo.State.CANCELLED } })
        assertEquals(WorkInfo.State.ENQUEUED, awaitOnMain(20) { state(3) })
        clearWork()
    }

    @Test
    fun countryOnceDetectedIsReadFromTheStoreNotAskedAgain() {
        server.country = "TH"
        assertEquals("TH", country())
        server.country = "MY"
        assertEquals("TH", country())
        assertEquals(1, server.received().count { it.contains("FilterIP.active") })
    }

    @Test
    fun legacyUserIsMigratedIntoTheUserStore() {
        // The user and last login type as the SDK's earlier versions kept them.
        RuntimeEnvironment.getApplication().getSharedPreferences(".338273", Context.MODE_PRIVATE).edit()
            .putString("GU_VN", """{"userId":"legacy-1","sessionId":"s-1"}""")
            .putString("THE_LASTEST_LOGIN_TYPE", "GU_VN")
            .commit()

        var migrated = false
        sdk.userMigrationManagerLazy.get().migrate { migrated = true }
        awaitOnMain { migrated.takeIf { it } }

        val config = sdk.userConfig.getDataStoreBlocking()
        assertEquals("s-1", config.getUserInfo(LoginType.GUEST)?.sessionId)
        assertEquals("legacy-1", config.lastLoginInfo?.userId)
    }
}
