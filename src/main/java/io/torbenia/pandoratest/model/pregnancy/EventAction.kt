/*
 * Says whether an event action is shown and permitted, with an optional message.
 */
package io.torbenia.pandoratest.model.pregnancy

import java.io.Serializable

data class EventAction(
    val visible: Boolean,
    val allowed: Boolean,
    val message: String?
) : Serializable
