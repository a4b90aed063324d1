/*
 * Feeds raw reply bodies with an HTTP status to an executor's parseResponse and checks which
 * ErrorResult subtype comes back and what ends up in its errorDetail.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import vng.com.sdk.internal.ErrorCode
import vng.com.sdk.internal.core.data.remote.executors.SendLogExecutorImpl

/** How a server reply becomes an error, as the executors read it (NetworkCaller -> BaseResponse). */
class ErrorMappingTest {
    /**
     * SendLogExecutorImpl serves only as a concrete executor exposing the shared parseResponse.
     */
    private val executor = SendLogExecutorImpl()

    @Test
    fun negativeCodeWithMessageIsServerErrorCarryingCodeAndMessage() {
        val error = executor.parseResponse("""{"returnCode":-5,"message":"Wrong password"}""", 200)
        assertTrue(error is ErrorResult.ServerError)
        // The numeric returnCode is carried as text in serverCode, and the message becomes
        // suggest.
        assertEquals("-5", error!!.errorDetail.serverCode)
        assertEquals("Wrong password", error.errorDetail.suggest)
        // The status code is the one passed in, not taken from the body.
        assertEquals(200, error.errorDetail.statusCode)
    }

    @Test
    fun repliesWithoutMessageAreNetworkErrors() {
        val noCode = executor.parseResponse("""{"httpCode":500}""", 500)
        // Only an httpCode of 500 and no message gives a ClientError with the network error code.
        assertTrue(noCode is ErrorResult.ClientError)
        assertEquals(ErrorCode.NETWORK_ERROR_CODE, noCode!!.errorDetail.errorCode)
        // A flag of -2 with no returnCode gives a GenericError.
        assertTrue(executor.parseResponse("""{"flag":-2}""", 200) is ErrorResult.GenericError)
        // A positive returnCode with no message is an UndefinedError.
        assertTrue(executor.parseResponse("""{"returnCode":1}""", 200) is ErrorResult.UndefinedError)
    }

    @Test
    fun unparsableReplyGivesNoError() {
        // A body that is not JSON yields null, whatever the status.
        assertNull(executor.parseResponse("not json", 502))
    }
}
