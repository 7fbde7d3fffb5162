/*
 * Holds one chat attachment with its position and an optional date, and is Serializable.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc

import io.torbenia.pandoratest.model.online_doc.chat.ChatAttachment
import java.io.Serializable
import java.util.Date

data class ChatCollectionItem(val position: Int, val date: Date?, val attachment: ChatAttachment) : Serializable
