/*
 * Describes an event type; its code maps to the enum on each access, and unknown codes give
 * UNDEFINED.
 */
package io.torbenia.pandoratest.model.woman_calendar

import java.io.Serializable

data class EventType(
        val code: String, //Можно получать при помощи { enum class }
        val title: String,
        val readOnly: Boolean
) : Serializable {
    val type: WomanCalendarEventType get() = WomanCalendarEventType.valueOrDefault(code)
}
