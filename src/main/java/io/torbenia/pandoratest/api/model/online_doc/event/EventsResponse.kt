/*
 * Gson wrapper that maps the JSON "events" array onto a list of Event models.
 */
package io.torbenia.pandoratest.api.model.online_doc.event

import com.google.gson.annotations.SerializedName

import io.torbenia.pandoratest.model.online_doc.event.Event

data class EventsResponse(
    @SerializedName("events")
    val events: List<Event>
)
