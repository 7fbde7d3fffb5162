/*
 * Keeps at most one OkHttp web socket open during each started period. connect runs from start(),
 * or on ON_START once start() has been called, and ON_STOP disconnects. The listener drives the
 * STOMP handshake: the opened socket sends CONNECT, the server's CONNECTED reply triggers
 * SUBSCRIBE to the channel, and MESSAGE frames then carry the JSON.
 */
package io.torbenia.pandoratest.ui.fragment.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import io.torbenia.pandoratest.api.BaseApi
import io.torbenia.pandoratest.api.GSON
import io.torbenia.pandoratest.api.network.buildOkHttpClient
import io.torbenia.pandoratest.model.pregnancy.UnreadMessage
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * STOMP subscription to the server's unread-messages topic (channel) over a web socket. Each
 * MESSAGE body is an UnreadMessage and is posted to unreadMessageData. Connected from start()
 * while the lifecycle is started; disconnected on stop.
 */
class ChannelObserver(
    private val lifecycle: Lifecycle,
    private val channel: String,
    private val unreadMessageData: MutableLiveData<UnreadMessage?>,
    private val host: String,
    private val sessionId: String?
) : LifecycleEventObserver {

    /**
     * Set by start(); until then an ON_START does not connect.
     */
    private var started = false
    private var webSocket: WebSocket? = null

    fun start() {
        started = true
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) connect()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> if (started) connect()
            Lifecycle.Event.ON_STOP -> disconnect()
            else -> {}
        }
    }

    private fun connect() {
        // Both start() and ON_START can call this, so an existing socket is kept instead of
        // opening a second one.
        if (webSocket != null) return
        // The scheme follows the server setting: plain http gives ws, otherwise wss
        val scheme = if (BaseApi.serverUrl("https://api.example").startsWith("http://")) "ws" else "wss"
        val request = Request.Builder()
            .url("$scheme://$host$PATH")
            .header("mgfoms_sessionid", sessionId ?: "")
            .build()
        webSocket = buildOkHttpClient().newWebSocket(request, listener)
    }

    private fun disconnect() {
        // 1000 is the web socket normal-closure code.
        webSocket?.close(1000, null)
        webSocket = null
    }

    private val listener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            // The session id goes both in the upgrade request header and in the STOMP CONNECT
            // headers.
            webSocket.send(frame("CONNECT", "accept-version" to "1.2", "host" to host, "mgfoms_sessionid" to (sessionId ?: "")))
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            // The first line of a frame is its command; commands other than these two are ignored.
            val command = text.substringBefore('\n')
            when (command) {
                "CONNECTED" -> webSocket.send(frame("SUBSCRIBE", "id" to "0", "destination" to channel))
                "MESSAGE" -> {
                    // The body follows the first blank line and ends with a NUL, which is trimmed.
                    // postValue is used because OkHttp calls the listener off the main thread.
                    val body = text.substringAfter("\n\n", "").trimEnd('\u0000')
                    unreadMessageData.postValue(GSON.fromJson(body, UnreadMessage::class.java))
                }
            }
        }
    }

    private fun frame(command: String, vararg headers: Pair<String, String>): String =
        buildString {
            append(command).append('\n')
            headers.forEach { append(it.first).append(':').append(it.second).append('\n') }
            append('\n').append('\u0000')
        }

    companion object {
        /**
         * STOMP endpoint of the server
         */
        private const val PATH = "/sizl/websocket"
    }
}
