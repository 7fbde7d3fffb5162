/*
 * Declares health-book targets per type, paged measurements with save and delete, and a per-type
 * report download as a File.
 */
package io.torbenia.pandoratest.domain.manager

import io.torbenia.pandoratest.model.ListResponse
import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookTarget
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.reactivex.Single
import java.io.File
import java.util.Date

interface HealthBookManager {

    fun getTarget(): Single<Map<HealthBookType, HealthBookTarget>>

    fun saveTargetItem(item: HealthBookTarget): Single<Boolean>

    /**
     * page has no default and comes after the defaulted dates, so a caller who skips the dates
     * must pass page by name.
     */
    fun getMeasurements(
        type: HealthBookType,
        fromDate: Date? = null,
        toDate: Date? = null,
        page: Int
    ): Single<ListResponse<HealthBookItem>>

    /**
     * Yields a HealthBookItem rather than a Boolean, unlike the other save call here.
     */
    fun saveMeasurement(item: HealthBookItem): Single<HealthBookItem>

    fun deleteMeasurement(id: Long): Single<Boolean>

    fun downloadReport(type: HealthBookType): Single<File>
}
