package io.torbenia.pandoratest.manager

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import com.microsoft.signalr.HubConnectionState
import io.torbenia.pandoratest.BuildConfig
import io.torbenia.pandoratest.api.BaseApi
import io.torbenia.pandoratest.model.online_doc.chat.ApiQuery
import io.torbenia.pandoratest.model.online_doc.chat.Participants
import io.torbenia.pandoratest.model.online_doc.chat.ResponseMessagesList
import io.torbenia.pandoratest.model.online_doc.chat.resource.Communication
import io.reactivex.Single
import java.util.Date
import io.reactivex.rxjava3.core.Single as Single3

/**
 * Keeps the SignalR connection to the online-doctor chat hub (BuildConfig.SIGNAL_R_PATH on the
 * server of the app's server setting), authenticated with the chat token, and passes the hub's
 * answers and events on as LiveData. Values are set on the main thread.
 */
class SignalRManager(private val chatToken: Single<String>) {

    enum class ConnectionState { NONE, CONNECTING, CONNECTED, DISCONNECTED }

    class SendingMessageState(val sending: Boolean, val error: Throwable?)

    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, Communication.DateSerializer())
        .registerTypeAdapter(Communication.Status::class.java, Communication.StatusSerializer())
        .registerTypeAdapter(Participants::class.java, Participants.Serializer())
        .create()
    private val unreadCountType = object : TypeToken<Map<String, Int>>() {}.type
    private val mainHandler = Handler(Looper.getMainLooper())

    private val connectionState = MutableLiveData(ConnectionState.NONE)
    private val unreadCount = MutableLiveData<Map<String, Int>>()
    private val newMessage = MutableLiveData<Pair<String, Communication>?>()
    private val history = MutableLiveData<Pair<String, ResponseMessagesList>?>()

    private var hubConnection: HubConnection? = null

    fun connectionState(): LiveData<ConnectionState> = connectionState

    /** Unread incoming messages, keyed by channel externalId. */
    fun unreadCount(): LiveData<Map<String, Int>> = unreadCount

    /** A message the hub passed on, with its channel externalId. */
    fun newMessage(): LiveData<Pair<String, Communication>?> = newMessage

    /** The last history asked for, with its channel externalId. */
    fun history(): LiveData<Pair<String, ResponseMessagesList>?> = history

    fun isConnected(): Boolean = hubConnection?.connectionState == HubConnectionState.CONNECTED

    /**
     * A disconnected hub connection is built anew, with the server URL of that moment.
     */
    fun connect() {
        val hub = hubConnection?.takeIf { it.connectionState != HubConnectionState.DISCONNECTED }
            ?: buildHubConnection().also { hubConnection = it }
        if (hub.connectionState != HubConnectionState.DISCONNECTED) return
        post(connectionState, ConnectionState.CONNECTING)
        hub.start().subscribe(
            { post(connectionState, ConnectionState.CONNECTED) },
            { e ->
                e.printStackTrace()
                post(connectionState, ConnectionState.DISCONNECTED)
            }
        )
    }

    fun disconnect() {
        hubConnection?.stop()?.subscribe({ }, { e -> e.printStackTrace() })
    }

    fun checkUnreadCount() {
        connectedHub()?.invoke(JsonElement::class.java, "GetUnreadCount")?.subscribe(
            { json -> post(unreadCount, gson.fromJson<Map<String, Int>>(json, unreadCountType)) },
            { e -> e.printStackTrace() }
        )
    }

    /**
     * Asks for the newest [count] messages of the channel, skipping the [offset] newest.
     */
    fun getHistory(channelId: String, offset: Int = 0, count: Int = 100, isFirst: Boolean = false) {
        val query = ApiQuery(paging = ApiQuery.Paging(startIndex = offset, maxItems = count))
        connectedHub()?.invoke(JsonElement::class.java, "GetMessages", channelId, gson.toJsonTree(query))?.subscribe(
            { json -> post(history, channelId to gson.fromJson(json, ResponseMessagesList::class.java)) },
            { e -> e.printStackTrace() }
        )
    }

    /**
     * Marks the channel's incoming messages as read, then asks for the unread counts again.
     */
    fun readMessages(channelId: String?) {
        connectedHub()?.invoke("ReadMessages", channelId)?.subscribe(
            { checkUnreadCount() },
            { e -> e.printStackTrace() }
        )
    }

    /**
     * The state starts as sending. When the hub answers, the message takes the status the hub
     * stored (NOT_DONE on failure) and the state turns to not sending, with the error if any.
     * Without a connection the state is at once not sending, with an error.
     */
    fun sendMessage(message: Communication): LiveData<SendingMessageState> {
        val hub = connectedHub()
        if (hub == null) {
            message.status = Communication.Status.NOT_DONE
            return MutableLiveData(SendingMessageState(false, IllegalStateException("The chat is not connected")))
        }
        val state = MutableLiveData(SendingMessageState(true, null))
        hub.invoke(JsonElement::class.java, "SendMessage", gson.toJsonTree(message)).subscribe(
            { json ->
                val stored = gson.fromJson(json, Communication::class.java)
                mainHandler.post {
                    message.status = stored.status
                    state.value = SendingMessageState(false, null)
                }
            },
            { e ->
                mainHandler.post {
                    message.status = Communication.Status.NOT_DONE
                    state.value = SendingMessageState(false, e)
                }
            }
        )
        return state
    }

    /** Registers the push token with the hub, for chat notifications. */
    fun registerDevice(token: String) {
        connectedHub()?.invoke("RegisterDevice", token)?.subscribe({ }, { e -> e.printStackTrace() })
    }

    fun unRegisterDevice() {
        connectedHub()?.invoke("UnRegisterDevice")?.subscribe({ }, { e -> e.printStackTrace() })
    }

    private fun connectedHub(): HubConnection? =
        hubConnection?.takeIf { it.connectionState == HubConnectionState.CONNECTED }

    private fun buildHubConnection(): HubConnection {
        val url = BaseApi.serverUrl("https://api.example") + BuildConfig.SIGNAL_R_PATH
        val token = Single3.create<String> { emitter ->
            chatToken.subscribe({ emitter.onSuccess(it) }, { emitter.onError(it) })
        }
        val hub = HubConnectionBuilder.create(url)
            .withAccessTokenProvider(token)
            .build()
        hub.on("NewMessage", { channelId: String, message: JsonElement ->
            post(newMessage, channelId to gson.fromJson(message, Communication::class.java))
        }, String::class.java, JsonElement::class.java)
        hub.onClosed { post(connectionState, ConnectionState.DISCONNECTED) }
        return hub
    }

    private fun <T> post(liveData: MutableLiveData<T>, value: T) {
        mainHandler.post { liveData.value = value }
    }
}
