/*
 * Callback for passing a list of event types.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar

import io.torbenia.pandoratest.model.woman_calendar.EventType

interface EventTypesListener {
    fun setEventTypes(eventTypes: List<EventType>)
}
