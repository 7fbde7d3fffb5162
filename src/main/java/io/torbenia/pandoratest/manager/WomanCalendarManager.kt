/*
 * Each WomanCalendarApi call is wrapped with the sessionId from BaseManager, run on the RxJava io
 * scheduler, and delivered on the Android main thread, so subscribers can update views directly.
 * The event-type and day results are converted with toList before delivery. The report download
 * writes into the cache directory under a file name stamped with today's date. If no cache
 * directory is available, it completes empty without calling the API.
 */
package io.torbenia.pandoratest.manager

import android.text.format.DateFormat
import android.util.Log
import io.torbenia.pandoratest.api.WomanCalendarApi
import io.torbenia.pandoratest.model.woman_calendar.Cycle
import io.torbenia.pandoratest.model.woman_calendar.Day
import io.torbenia.pandoratest.model.woman_calendar.Event
import io.torbenia.pandoratest.model.woman_calendar.EventType
import io.torbenia.pandoratest.model.woman_calendar.Info
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Date

class WomanCalendarManager(dataStorage: DataStorage, private val womanCalendarApi: WomanCalendarApi): BaseManager(dataStorage) {
    /**
     * The getter runs on every read, so the name carries the date of the call, for example
     * woman_calendar_YYYY-MM-DD.pdf.
     */
    private val reportDefaultFilename:String
        get() = "woman_calendar_" + DateFormat.format("yyyy-MM-dd", Date()) + ".pdf"

    /**
     * getCacheDir is read again on each access and may return null, which getReport treats as "no
     * report".
     */
    private val reportFolder:File?
        get() = getCacheDir()

    fun getEventTypes(): Single<List<EventType>> {
        // map sits before subscribeOn, so the toList conversion also runs on the io thread. Only
        // the final emission is moved to the main thread.
        return womanCalendarApi.getEventTypes(sessionId)
            .map{ it.toList() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getDays(fromDate: Date, toDate: Date) : Single<List<Day>> {
        return womanCalendarApi.getDays(sessionId, fromDate, toDate)
            .map{it.toList()}
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getInfo() : Single<Info> {
        return womanCalendarApi.getInfo(sessionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun setCycleDuration(duration: Int) : Single<Boolean> {
        return womanCalendarApi.setCycleDuration(sessionId, duration)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getReport(fromDate: Date, toDate: Date) : Maybe<File> {
        // The local copy is read once, so the logged folder, the null check and the folder passed
        // to the API are the same value, and Kotlin can smart-cast it to non-null.
        val reportFolder = reportFolder
        Log.d("WomanCalendarManager.getReport", "report file: $reportFolder")
        // Maybe.empty completes with no value and no error, so callers must handle onComplete as
        // well as onSuccess.
        return if (reportFolder == null)
            Maybe.empty()
        else
            womanCalendarApi.getReport(sessionId, fromDate, toDate, reportFolder, reportDefaultFilename)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A null id and a null comment are passed to the API unchanged.
     */
    fun saveEvent(id: Long?, eventType: EventType, date: Date, comment: String?) : Single<Boolean> {
        return womanCalendarApi.saveEvent(sessionId, id, eventType, date, comment)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteEvent(eventId: Long) : Single<Boolean> {
        return womanCalendarApi.deleteEvent(sessionId, eventId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCycleList() : Single<List<Cycle>> {
        return womanCalendarApi.getCycleList(sessionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getEventList(fromDate: Date, toDate: Date) : Single<List<Event>> {
        return womanCalendarApi.getEventList(sessionId, fromDate, toDate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
