/*
 * Pairs a numeric id with a name for an event place.
 */
package io.torbenia.pandoratest.model.oncology

import java.io.Serializable

data class EventPlace(
        val id: Long,
        val name: String
): Serializable
