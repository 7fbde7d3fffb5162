/*
 * Request body from saveEvent: type holds EventType.code, date a formatted string.
 */
package io.torbenia.pandoratest.api.model

import java.io.Serializable

data class EditEvent (val id: Long?, val type: String, val date: String, val comment: String?): Serializable
