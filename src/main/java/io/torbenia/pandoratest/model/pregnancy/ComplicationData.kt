/*
 * Holds one complication entry with optional id, pregnancy link and comment, and formats its date
 * in toString.
 */
package io.torbenia.pandoratest.model.pregnancy

import io.torbenia.pandoratest.util.StringUtils

import java.io.Serializable
import java.util.Date

data class ComplicationData(
    val id: Long?,
    val pregnancyId: Long?,
    val date: Date,
    val comment: String?
) : Serializable {

    /**
     * A null id and a non-positive id both count as missing, so id 0 or -1 gives false.
     */
    val hasId: Boolean
        get() = (id ?: 0L) > 0L

    override fun toString(): String {
        return "ComplicationData[id=$id; pregnancyId=$pregnancyId; date=${StringUtils.formatDate(date)}; comment=$comment]"
    }
}
