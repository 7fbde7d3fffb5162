/*
 * Implements HealthBookRepository by forwarding each call to a HealthBookApi service obtained
 * through BaseApi, and every request goes through the inherited send. Before a request leaves,
 * dates become strings via formatDate or formatDateTime. A downloaded report is written to a File.
 * Write calls whose payload is not needed are reduced to a Single<Boolean>.
 */
package io.torbenia.pandoratest.api

import io.torbenia.pandoratest.api.service.HealthBookApi
import io.torbenia.pandoratest.domain.repository.HealthBookRepository
import io.torbenia.pandoratest.model.ListResponse
import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookTarget
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.reactivex.Single
import java.io.File
import java.util.Date

class HealthBookRepositoryImpl : BaseApi<HealthBookApi>(HealthBookApi::class.java), HealthBookRepository {

    override fun saveTargetItem(
        sessionId: String?,
        type: HealthBookType?,
        systolic: Int?,
        diastolic: Int?,
        value: Float?
    ): Single<Boolean> {
        // The response body is discarded, so success emits true. An error from send reaches the
        // subscriber unchanged because map is skipped on error, so this method never emits false.
        return send(mService.saveTargetItem(sessionId, type, systolic, diastolic, value)).map { true }
    }

    override fun getTarget(sessionId: String?): Single<List<HealthBookTarget>> {
        return send(mService.getTargetItems(sessionId))
    }

    override fun saveActualItem(sessionId: String?, item: HealthBookItem): Single<HealthBookItem> {
        // Each field of item is sent as a separate argument. The date goes through formatDateTime,
        // whereas getActualItems formats its range with formatDate.
        return send(
            mService.saveActualItem(
                sessionId,
                item.id,
                item.type,
                item.systolic,
                item.diastolic,
                item.value,
                formatDateTime(item.date),
                item.note,
                item.modifier
            )
        )
    }

    override fun getActualItems(
        sessionId: String?,
        pageNumber: Int?,
        pageSize: Int?,
        type: HealthBookType?,
        fromDate: Date?,
        toDate: Date?
    ): Single<ListResponse<HealthBookItem>> {
        // fromDate and toDate are nullable and are passed to formatDate as they are, so an open
        // range relies on how formatDate handles null.
        return send(
            mService.getActualItems(
                sessionId,
                pageNumber,
                pageSize,
                type,
                formatDate(fromDate),
                formatDate(toDate)
            )
        )
    }

    override fun loadHealthBookReport(
        sessionId: String?,
        type: HealthBookType?,
        folder: File,
        defaultName: String
    ): Single<File> {
        // The value from send is handed to writeFileFromBase64 together with folder and
        // defaultName, and the File it returns is what subscribers receive. The writing runs on
        // whichever scheduler executes this map.
        return send(mService.loadHealthBookReport(sessionId, type))
            .map { writeFileFromBase64(it, folder, defaultName) }
    }

    override fun deleteActualItem(sessionId: String?, id: Long?): Single<Boolean> {
        // Uses the same pattern as saveTargetItem: success emits true, and failure arrives as an
        // error.
        return send(mService.deleteActualItem(sessionId, id)).map { true }
    }
}
