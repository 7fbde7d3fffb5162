/*
 * Handles the health book: targets, paged measurements, saving and deleting entries, PDF reports,
 * and a combined load of all types. Every repository call goes through sendFromUi with the stored
 * sessionId, so the work runs on io and results arrive on the main thread. getAllMeasurements
 * builds on getMeasurements, and report downloads use a generated name inside reportFilesDir.
 */
package io.torbenia.pandoratest.manager

import android.text.format.DateFormat
import io.torbenia.pandoratest.domain.manager.HealthBookManager
import io.torbenia.pandoratest.domain.repository.HealthBookRepository
import io.torbenia.pandoratest.model.ListResponse
import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookTarget
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import java.util.AbstractMap
import java.util.Date
import java.util.Locale

class HealthBookManagerImpl(storage: DataStorage,
                            private val healthBookRepository: HealthBookRepository,
                            private val reportFilesDir: File) : BaseManager2(storage), MeasurementsManager, HealthBookManager {
    private val firstPage: Int = 1
    /**
     * Every measurements request asks for pages of this size, and getAllMeasurements takes only
     * one such page per type.
     */
    private val pageSize = 10

    /**
     * Flattens the target list into a map keyed by type. RxJava toMap keeps the later item when
     * two targets share a type.
     */
    override fun getTarget(): Single<Map<HealthBookType, HealthBookTarget>> = sendFromUi(healthBookRepository.getTarget(sessionId).flatMapObservable { Observable.fromIterable(it) }.toMap { it.type }
    )

    override fun getMeasurements(
        type: HealthBookType,
        fromDate: Date?,
        toDate: Date?,
        page: Int
    ): Single<ListResponse<HealthBookItem>> {
        return sendFromUi(
            healthBookRepository.getActualItems(
                sessionId,
                page,
                pageSize,
                type,
                fromDate,
                toDate
            )
        )
    }

    override fun saveMeasurement(item: HealthBookItem): Single<HealthBookItem> {
        return sendFromUi(healthBookRepository.saveActualItem(sessionId, item))
    }

    override fun deleteMeasurement(id: Long): Single<Boolean> {
        // The repository result is dropped. Success becomes true and a failure stays an error.
        return sendFromUi(healthBookRepository.deleteActualItem(sessionId, id).map { true })
    }

    override fun saveTargetItem(item: HealthBookTarget): Single<Boolean> {
        return sendFromUi(
            healthBookRepository.saveTargetItem(
                sessionId,
                item.type,
                item.systolic,
                item.diastolic,
                item.value
            ).map { true })
    }

    override fun downloadReport(type: HealthBookType): Single<File> {
        return sendFromUi(
            healthBookRepository.loadHealthBookReport(sessionId, type, reportFilesDir, getPdfReportFileName(type))
        )
    }

    // Loads the first page of every type in the stored health book order, keeping that order
    override fun getAllMeasurements(): Single<Map<HealthBookType, List<HealthBookItem>>> =
        Observable.fromIterable(dataStorage.healthBookOrder)
            .concatMapSingle { type ->
                getMeasurements(type, page = firstPage).map { AbstractMap.SimpleEntry(type, it.content) }
            }
            .toMap({ a -> a.key }, { b -> b.value })


    /**
     * Example result: /report_<type in lower case>_<yyyy-MM-dd>_09-30.pdf for a download at 09:30.
     * The leading slash is part of the name passed to the repository.
     */
    private fun getPdfReportFileName(type: HealthBookType): String {
        return buildString {
            append("/report_")
            // Locale.ROOT makes the lower-casing independent of the device language, so this part
            // is always the enum name in lower case.
            append(type.name.toLowerCase(Locale.ROOT))
            append("_")
            // This uses the same 24-hour, minute-resolution stamp as the questionary file name.
            append(DateFormat.format("yyyy-MM-dd_kk-mm", Date()).toString())
            append(".pdf")
        }
    }
}
