/*
 * Declares health book operations: paged, filtered reading of items, deleting and saving items,
 * reading and saving targets, and downloading a report file. Every call takes a nullable session
 * id and returns a Single.
 */
package io.torbenia.pandoratest.domain.repository

import io.torbenia.pandoratest.model.ListResponse
import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookTarget
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.reactivex.Single
import java.io.File
import java.util.Date

interface HealthBookRepository {
    /**
     * Every filter here is nullable, including paging. The appeal and notification lists, by
     * contrast, take non-null page values.
     */
    fun getActualItems(
        sessionId: String?,
        pageNumber: Int?,
        pageSize: Int?,
        type: HealthBookType?,
        fromDate: Date?,
        toDate: Date?
    ): Single<ListResponse<HealthBookItem>>

    fun deleteActualItem(sessionId: String?, id: Long?): Single<Boolean>

    fun saveActualItem(sessionId: String?, item: HealthBookItem): Single<HealthBookItem>

    fun getTarget(sessionId: String?): Single<List<HealthBookTarget>>

    fun saveTargetItem(
        sessionId: String?,
        type: HealthBookType?,
        systolic: Int?,
        diastolic: Int?,
        value: Float?
    ): Single<Boolean>

    fun loadHealthBookReport(
        sessionId: String?,
        type: HealthBookType?,
        folder: File,
        defaultName: String
    ): Single<File>
}
