/*
 * Declares reactive calls for appeal types and for a paged, optionally filtered appeal list.
 */
package io.torbenia.pandoratest.domain.manager

import io.torbenia.pandoratest.model.ListResponse
import io.torbenia.pandoratest.model.appeal.Appeal
import io.torbenia.pandoratest.model.appeal.AppealType
import io.reactivex.Single
import java.util.Date

interface AppealsManager {

    fun getAppealTypes(): Single<List<AppealType>>

    /**
     * With every argument left out, a call asks for page 1 of 10 appeals with no type or date
     * limit.
     */
    fun getAppeals(
        types: Array<String>? = null,
        fromDate: Date? = null,
        toDate: Date? = null,
        pageNumber: Int =1,
        pageSize: Int = 10
    ): Single<ListResponse<Appeal>>

}
