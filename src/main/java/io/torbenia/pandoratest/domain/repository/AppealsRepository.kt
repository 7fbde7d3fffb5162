/*
 * Declares RxJava Single-based lookups of appeal types and of paged appeals that can be filtered
 * by type and date.
 */
package io.torbenia.pandoratest.domain.repository

import io.torbenia.pandoratest.model.ListResponse
import io.torbenia.pandoratest.model.appeal.Appeal
import io.torbenia.pandoratest.model.appeal.AppealType
import io.reactivex.Single
import java.util.Date

interface AppealsRepository {
    fun getAppealTypes(sessionId: String?): Single<List<AppealType>>

    /**
     * pageNumber defaults to 1, but pageSize follows it without a default, so a caller that omits
     * pageNumber must pass pageSize by name.
     */
    fun getAppeals(
        sessionId: String?,
        types: Array<String>?,
        fromDate: Date?,
        toDate: Date?,
        pageNumber: Int = 1,
        pageSize: Int
    ): Single<ListResponse<Appeal>>
}
