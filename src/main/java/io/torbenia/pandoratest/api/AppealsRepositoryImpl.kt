/*
 * Implements the appeals repository by forwarding to the Retrofit AppealsApi through BaseApi's
 * send. Results are reshaped only where needed: a null type list becomes an empty one, and Date
 * bounds become strings.
 */
package io.torbenia.pandoratest.api

import io.torbenia.pandoratest.api.service.AppealsApi
import io.torbenia.pandoratest.domain.repository.AppealsRepository
import io.torbenia.pandoratest.model.ListResponse
import io.torbenia.pandoratest.model.appeal.Appeal
import io.torbenia.pandoratest.model.appeal.AppealType
import io.reactivex.Single
import java.util.Date

internal class AppealsRepositoryImpl : BaseApi<AppealsApi>(AppealsApi::class.java), AppealsRepository {
    /**
     * A missing content field yields an empty list instead of a null.
     */
    override fun getAppealTypes(sessionId: String?): Single<List<AppealType>>
            = send(mService.getAppealTypes(sessionId))
        .map { it.content ?: emptyList() }

    /**
     * A null fromDate or toDate is sent as an empty string by formatDate.
     */
    override fun getAppeals(sessionId: String?, types: Array<String>?, fromDate: Date?, toDate: Date?, pageNumber: Int, pageSize: Int): Single<ListResponse<Appeal>>
            = send(mService.getAppeals(sessionId, types, formatDate(fromDate), formatDate(toDate), pageNumber, pageSize))
}
