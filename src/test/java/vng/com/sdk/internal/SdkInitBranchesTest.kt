package vng.com.sdk.internal

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import standin.StandInServer
import vng.com.sdk.internal.core.domain.usecases.interfaces.BootInfoUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.CountryUseCaseParam

/** The branches of the SDK's init (P1): stored boot info and country, legacy data migration. */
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
