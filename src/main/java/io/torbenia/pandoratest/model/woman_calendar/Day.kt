/*
 * One calendar date with its cycle day and events; it counts as menstruation if any event does, so
 * no events gives false.
 */
package io.torbenia.pandoratest.model.woman_calendar

import java.io.Serializable
import java.util.ArrayList
import java.util.Date

data class Day(
        val date: Date,
        val cycleDay: Int,
        val events: ArrayList<Event>
) : Serializable {
    fun isMenstruation(): Boolean {
        return events.any { event -> event.isMenstruation() }
    }
}
