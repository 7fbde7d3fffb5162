/*
 * Holds a typed list of chat items and is Serializable.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc

import java.io.Serializable

data class ChatCollection(val type: ChatCollectionType, val collection: List<ChatCollectionItem>) : Serializable
