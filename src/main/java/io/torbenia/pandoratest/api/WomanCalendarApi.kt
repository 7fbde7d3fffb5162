/*
 * Wraps WomanCalendarService calls for one session, building request bodies from plain arguments
 * and turning each Date into a string with formatDate before it reaches the service. Every call
 * goes through the inherited send. The result is then reshaped. List endpoints are unwrapped from
 * the response's content, and write endpoints are mapped to true. getInfo returns its result as it
 * is. The report response is written to disk.
 */
package io.torbenia.pandoratest.api

import android.util.Log
import io.torbenia.pandoratest.api.model.DeleteEvent
import io.torbenia.pandoratest.api.model.EditEvent
import io.torbenia.pandoratest.api.model.EditWomanCycleDuration
import io.torbenia.pandoratest.api.service.WomanCalendarService
import io.torbenia.pandoratest.model.woman_calendar.Cycle
import io.torbenia.pandoratest.model.woman_calendar.Day
import io.torbenia.pandoratest.model.woman_calendar.Event
import io.torbenia.pandoratest.model.woman_calendar.EventType
import io.torbenia.pandoratest.model.woman_calendar.Info
import io.reactivex.Maybe
import io.reactivex.Single
import java.io.File
import java.util.Date

class WomanCalendarApi : BaseApi<WomanCalendarService>(WomanCalendarService::class.java) {
    fun getEventTypes(sessionId: String): Single<List<EventType>> = send(mService.getEventTypes(sessionId)).map { it.content }

    fun getDays(sessionId: String, fromDate: Date, toDate: Date): Single<List<Day>> =
            send(mService.getDays(sessionId, formatDate(fromDate), formatDate(toDate))).map { it.content }

    fun getInfo(sessionId: String): Single<Info> = send(mService.getInfo(sessionId))

    /**
     * Any successful response becomes true and its body is dropped. A failed call reaches the
     * caller only as an error of the Single, never as false.
     */
    fun setCycleDuration(sessionId: String, duration: Int): Single<Boolean> =
            send(mService.setCycleDuration(sessionId, EditWomanCycleDuration(duration))).map { true }

    /**
     * Emits the file that writeFile produced from the response, using folder and defaultFilename.
     * It completes empty instead when writeFile returns null, so callers must handle the empty
     * case.
     */
    fun getReport(sessionId: String, fromDate: Date, toDate: Date, folder: File, defaultFilename: String): Maybe<File> =
            send(mService.getReport(sessionId, formatDate(fromDate), formatDate(toDate)))
                    .flatMapMaybe {
                        Log.d("WomanCalendarApi.getReport", "response.isSuccessful: ${it.isSuccessful}")
                        val file = writeFile(it, folder, defaultFilename)
                        Log.d("WomanCalendarApi.getReport", "writeFile: $file")
                        if (file == null) Maybe.empty() else Maybe.just(file)
                    }

    /**
     * The event type travels only as its code. id is passed through unchanged, even when null.
     */
    fun saveEvent(sessionId: String, id: Long?, eventType: EventType, date: Date, comment: String?): Single<Boolean> =
            send(mService.saveEvent(sessionId, EditEvent(id, eventType.code, formatDate(date), comment))).map { true }

    fun deleteEvent(sessionId: String, eventUd: Long): Single<Boolean> =
        send(mService.deleteEvent(sessionId, DeleteEvent(eventUd))).map { true }

    fun getCycleList(sessionId: String): Single<List<Cycle>> =
        send(mService.getCycleList(sessionId)).map { it.content }

    fun getEventList(sessionId: String, fromDate: Date, toDate: Date): Single<List<Event>> =
        send(mService.getEventList(sessionId, formatDate(fromDate), formatDate(toDate))).map { it.content }
}
