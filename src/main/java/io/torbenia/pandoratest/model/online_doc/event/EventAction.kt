/*
 * Describes one event action by two flags and an optional message.
 */
package io.torbenia.pandoratest.model.online_doc.event

import java.io.Serializable

data class EventAction(
	val visible: Boolean,
	val allowed: Boolean,
	val message: String?
) : Serializable
