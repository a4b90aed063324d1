package vng.com.sdk.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer

/** The SDK built by SdkCore.initialize, pointed at the server stand-in; helpers the use case tests share. */
@RunWith(RobolectricTestRunner::class)
abstract class SdkServerTest {
    protected lateinit var sdk: SdkCore

    @Before
    fun start() {
        StandInServer.start()
        sdk = SdkCore.initialize(RuntimeEnvironment.getApplication(), true)
    }

    @After
    fun stop() = StandInServer.stop()

    protected val gameInfo get() = sdk.gameInfo.get()

    /** The first answer after Idle, as a view model's collector sees it. */
    protected fun <T> Flow<Result2<T>>.outcome(): Result2<T> = runBlocking { first { it != Result2.Idle } }

    protected fun <T> payload(result: Result2<T>): T {
        assertTrue("$result", result is Result2.Success)
        return (result as Result2.Success).payload
    }

    /** The requests the stand-in received whose line contains [path]. */
    protected fun received(path: String) = StandInServer.get().received().filter { it.contains(path) }

    /** Waits up to [seconds] for [check] to hold (for work the SDK does on its own coroutines). */
    protected fun eventually(seconds: Int = 10, check: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!check()) {
            assertTrue("not reached in ${seconds}s", System.currentTimeMillis() < end)
            Thread.sleep(100)
        }
    }
}
