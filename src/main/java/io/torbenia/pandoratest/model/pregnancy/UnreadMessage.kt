/*
 * Tells whether unread messages exist; the count may be null.
 */
package io.torbenia.pandoratest.model.pregnancy

import java.io.Serializable

data class UnreadMessage (
    val exist: Boolean,
    val count: Int?
) : Serializable
