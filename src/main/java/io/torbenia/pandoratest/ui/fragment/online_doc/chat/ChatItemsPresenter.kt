/*
 * Keeps a chat's messages keyed by id, along with the participants, and rebuilds the adapter's
 * item list each time messages change. setHistory replaces everything at once, while
 * addSendingMessage and addNewMessage insert or replace single messages; all three call
 * createItemList. createItemList builds date headers, message rows and the attachment collection
 * on a background thread, then publishes them through LiveData on the main thread. The message
 * controllers share one highlightedMessage LiveData, so highlightMessage can flag a row they
 * display.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.chat

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import io.torbenia.pandoratest.model.online_doc.chat.ChatAttachment
import io.torbenia.pandoratest.model.online_doc.chat.ChatMessageItem
import io.torbenia.pandoratest.model.online_doc.chat.Participants
import io.torbenia.pandoratest.model.online_doc.chat.ResponseMessagesList
import io.torbenia.pandoratest.model.online_doc.chat.resource.Communication
import io.torbenia.pandoratest.model.online_doc.chat.resource.Patient
import io.torbenia.pandoratest.model.online_doc.chat.resource.Resource
import io.torbenia.pandoratest.ui.fragment.online_doc.ChatCollectionItem
import io.torbenia.pandoratest.ui.fragment.online_doc.ChatCollectionType
import io.torbenia.pandoratest.ui.fragment.online_doc.chat.itemcontroller.DateHeaderItemController
import io.torbenia.pandoratest.ui.fragment.online_doc.chat.itemcontroller.IncomingMessageItemController
import io.torbenia.pandoratest.ui.fragment.online_doc.chat.itemcontroller.OutgoingMessageItemController
import io.torbenia.pandoratest.util.DateUtils
import io.torbenia.pandoratest.util.SingleLiveEvent

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.surfstudio.android.easyadapter.ItemList

class ChatItemsPresenter(
    onReplyClick: (Communication) -> Unit,
    onReplaySelected: (Communication) -> Unit,
    onAttachmentClick: (ChatAttachment, Date) -> Unit
) {

    /**
     * Replaced with a new list on every rebuild, never changed in place.
     */
    val itemList = MutableLiveData(ItemList.create())

    val scrollPosition = SingleLiveEvent<Int>()
    val title = MutableLiveData("")
    val collection = MutableLiveData<List<ChatCollectionItem>>().apply { value = emptyList() }
    /**
     * Set once the first history arrives and never reset here.
     */
    var hasHistory = false

    private val highlightedMessage = MutableLiveData<String?>()

    private val incomingController = IncomingMessageItemController(highlightedMessage, onReplyClick, onReplaySelected, onAttachmentClick)
    private val outgoingController = OutgoingMessageItemController(highlightedMessage, onReplyClick, onReplaySelected, onAttachmentClick)
    private val headerController = DateHeaderItemController()

    private val messages = LinkedHashMap<String, Communication>()
    private var participants = Participants()

    /**
     * Maps a message id to its row index in the latest published itemList, counting date header
     * rows; it is rewritten only when a rebuild is accepted.
     */
    private val messagesPositions = HashMap<String, Int>()
    /**
     * Raised on every rebuild request, so a slower background build can see that a newer one has
     * started and drop its own result.
     */
    private var itemListVersion = 0

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        incomingController.setLifecycleOwner(lifecycleOwner)
        outgoingController.setLifecycleOwner(lifecycleOwner)
    }

    // Returns true when a message not sent by the patient is still in progress
    fun setHistory(history: ResponseMessagesList): Boolean {
        hasHistory = true
        history.participants?.let { participants = it }
        // The title comes from the first practitioner role's practitioner, and it stays unchanged
        // if that name is blank or cannot be resolved.
        participants.practitionerRoles.values.firstOrNull()?.practitioner?.referenceId?.let {
            val doc = participants.practitioners[it]?.fullName() ?: ""
            if (doc.isNotEmpty()) {
                title.postValue(doc)
            }
        }
        messages.clear()
        // Messages without an id are dropped, so a message that shares an id with another keeps
        // only the later one in sent order.
        val res = history.items?.sortedBy { it.sent }
        res?.forEach {
            it.id?.let { id ->
                messages[id] = it
            }
        }

        createItemList()
        // A message with no sender counts as not sent by the patient.
        return res?.any { it.sender?.isPatient() != true && it.status == Communication.Status.IN_PROGRESS } ?: false
    }

    fun findMessagePosition(message: Communication?): Int {
        // Returns -1 for a null message, a message without an id, or a message not yet placed by a
        // finished rebuild.
        return message?.id?.let { messagesPositions[it] } ?: -1
    }

    fun highlightMessage(message: Communication?) {
        message?.id?.let { id ->
            highlightedMessage.value = id
            // Because setValue is used, the caller must be on the main thread. After two seconds
            // the highlight is cleared only if the same id is still set, so highlighting another
            // message in the meantime leaves that newer highlight alone.
            CoroutineScope(Dispatchers.IO).launch {
                delay(2000L)
                withContext(Dispatchers.Main) {
                    if (highlightedMessage.value == id) {
                        highlightedMessage.value = null
                    }
                }
            }
        }
    }

    fun hasMessages(): Boolean {
        return messages.isNotEmpty()
    }

    fun getMessageAuthor(message: Communication?): Resource? {
        message?.sender?.referenceId.let {
            val id = it ?: ""
            // A practitioner role sender is resolved to its practitioner, so the caller always
            // receives a patient or a practitioner resource.
            if (message?.sender?.isPatient() == true) return participants.patients[id]
            else if (message?.sender?.isPractitioner() == true) return participants.practitioners[id]
            else if (message?.sender?.isPractitionerRole() == true) return participants.practitionerRoles[id]?.practitioner?.referenceId?.let { participants.practitioners[it] }
        }
        return null
    }

    fun getPatientResource(): Patient? {
        return participants.patients.values.firstOrNull()
    }

    fun addSendingMessage(message: Communication) {
        message.id?.let {
            // An existing id keeps its map entry but takes the new content, and row order is
            // decided by sent time during the rebuild. A message with no id is not stored, yet the
            // list is still rebuilt.
            messages[it] = message
        }
        createItemList()
    }

    fun addNewMessage(message: Communication) {
        message.id?.let {
            messages[it] = message
        }
        createItemList()
    }

    private fun createItemList() {
        val itemsPreviousCount = itemList.value?.size ?: 0
        val version = ++itemListVersion
        // Copied on the calling thread so that later additions cannot change the map while the
        // background loop reads it.
        val messagesSnapshot = LinkedHashMap(messages)
        val positions = HashMap<String, Int>()
        val attachments = mutableListOf<ChatCollectionItem>()
        CoroutineScope(Dispatchers.IO).launch {
            val items = ItemList.create()
            val patientId = participants.patients.values.firstOrNull()?.id
            var date: Date? = null
            messagesSnapshot.values.sortedBy { it.sent }.forEach { message ->
                val sent = message.sent
                // A header is added before the first dated message and again whenever the day
                // changes. A message without a sent date gets no header and leaves the current day
                // as it was.
                if (sent != null
                    && (date == null || DateUtils.isDifferentDays(date, sent))) {
                    date = sent
                    items.add(sent, headerController)
                }
                // Recorded before the row is added, so it equals the row's index. For example, the
                // first message of a new day gets a header at index 0 and its own row at 1.
                message.id?.let { positions[it] = items.size }
                val inResponseTo = message.inResponseTo?.firstOrNull()?.referenceId?.let { messagesSnapshot[it] }
                val author = getMessageAuthor(message)
                val inResponseToAuthor = getMessageAuthor(inResponseTo)
                val controller = if (patientId == message.sender?.referenceId) outgoingController else incomingController
                items.add(ChatMessageItem(message, author, inResponseTo, inResponseToAuthor), controller)
                val atts = message.payload?.filter { it.contentAttachment != null }
                    ?.sortedByDescending { message.sent }
                    ?.map { ChatCollectionItem(items.size - 1, message.sent, it.contentAttachment!!) }
                if (!atts.isNullOrEmpty()) attachments.addAll(atts)
            }

            withContext(Dispatchers.Main) {
                // Drops a stale result when another rebuild was requested while this one was
                // running.
                if (version != itemListVersion) return@withContext
                messagesPositions.clear()
                messagesPositions.putAll(positions)
                collection.value = attachments
                itemList.value = items
                // Scrolls to the last row only when the list grew, so a rebuild that keeps the
                // same size, such as a replaced message, leaves the scroll position alone.
                if (items.size > itemsPreviousCount) {
                    scrollPosition.value = items.size - 1
                }
            }
        }
    }

    private fun getChatCollectionType(attachment: ChatAttachment): ChatCollectionType {
        return when {
            // A missing content type falls through to LINKS.
            attachment.contentType?.startsWith("image/") == true -> ChatCollectionType.IMAGES
            attachment.contentType?.startsWith("application/") == true -> ChatCollectionType.FILES
            else -> ChatCollectionType.LINKS
        }
    }
}
