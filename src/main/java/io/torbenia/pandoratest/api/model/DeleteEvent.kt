/*
 * Request body built by deleteEvent, carrying only the event's id.
 */
package io.torbenia.pandoratest.api.model

data class DeleteEvent (val id: Long)
