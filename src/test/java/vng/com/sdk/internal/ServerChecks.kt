package vng.com.sdk.internal

import org.junit.Assert.assertTrue
import standin.StandInServer

/** The requests the stand-in received whose line contains [path]. */
internal fun received(path: String) = StandInServer.get().received().filter { it.contains(path) }

/** Waits up to [seconds] for [check] to hold (for work the SDK does on its own coroutines). */
internal fun eventually(seconds: Int = 10, check: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!check()) {
        assertTrue("not reached in ${seconds}s", System.currentTimeMillis() < end)
        Thread.sleep(100)
    }
}
