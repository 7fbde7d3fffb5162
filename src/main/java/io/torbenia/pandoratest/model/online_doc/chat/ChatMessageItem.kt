/*
 * Holds one chat entry: a message with its optional author, and an optional reply with its
 * optional author. chatHash joins these parts into a single string key.
 */
package io.torbenia.pandoratest.model.online_doc.chat

import io.torbenia.pandoratest.model.online_doc.chat.resource.Communication
import io.torbenia.pandoratest.model.online_doc.chat.resource.Resource

data class ChatMessageItem(
    val message: Communication,
    val messageAuthor: Resource? = null,
    val reply: Communication? = null,
    val replyAuthor: Resource? = null
) {
    fun chatHash(): String {
        val messageHash = message.chatHash()
        val messageAuthorHash = messageAuthor?.resourceType
        val replyHash = reply?.chatHash()
        val replyAuthorHash = replyAuthor?.resourceType
        // Kotlin's String concatenation writes each absent part as the text "null". Only the
        // authors' resourceType feeds the key, so items that differ in other author fields give
        // the same key.
        return messageHash + messageAuthorHash + replyHash + replyAuthorHash
    }
}
