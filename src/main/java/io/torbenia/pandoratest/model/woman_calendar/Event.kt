/*
 * Holds one dated calendar event and reads its raw type string in two ways.
 */
package io.torbenia.pandoratest.model.woman_calendar

import java.io.Serializable
import java.util.Date

data class Event(
        val id: Long,
        val type: String, //Можно получать при помощи { enum class }
        val date: Date,
        val comment: String?
): Serializable {
    fun isMenstruation(): Boolean {
        return type == "MENSTRUATION" || type == "MENSTRUATION_START" || type == "MENSTRUATION_END"
    }
    /**
     * Recomputed on each access; unknown type strings map to UNDEFINED instead of throwing.
     */
    val eventType: WomanCalendarEventType get() = WomanCalendarEventType.valueOrDefault(type)
}
