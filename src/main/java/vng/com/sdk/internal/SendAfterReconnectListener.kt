/*
 * Listener for a reconnect that, once OkHttp reports the socket open, logs and sends the single
 * JSON event it was built with.
 */
package vng.com.sdk.internal

import okhttp3.Response
import okhttp3.WebSocket
import org.json.JSONObject
import vng.com.sdk.internal.core.helper.SdkLogger

class SendAfterReconnectListener(private val jsonObject: JSONObject): SocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        SdkLogger.instance.debug(SdkLogger.LogCategory.socket, "Sending message after reconnect: $jsonObject")
        webSocket.send(jsonObject.toString())
    }
}
