/*
 * Fetches appeal types and paged appeal lists for the current session by passing the stored
 * sessionId to AppealsRepository. Both calls subscribe on the io scheduler but do not switch
 * threads for results, so subscribers receive them on an io thread.
 */
package io.torbenia.pandoratest.manager

import io.torbenia.pandoratest.domain.manager.AppealsManager
import io.torbenia.pandoratest.domain.repository.AppealsRepository
import io.torbenia.pandoratest.model.ListResponse
import io.torbenia.pandoratest.model.appeal.Appeal
import io.torbenia.pandoratest.model.appeal.AppealType
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Date

class AppealsManagerImpl(private val appealsRepository: AppealsRepository,
                         dataStorage: DataStorage) : BaseManager2(dataStorage), AppealsManager {
    override fun getAppealTypes(): Single<List<AppealType>> {
        return appealsRepository
            .getAppealTypes(sessionId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Nullable type and date filters and the page values go to the repository unchanged.
     */
    override fun getAppeals(types: Array<String>?, fromDate: Date?, toDate: Date?, pageNumber: Int, pageSize: Int): Single<ListResponse<Appeal>> {
        return appealsRepository
            .getAppeals(sessionId, types, fromDate, toDate, pageNumber, pageSize)
            .subscribeOn(Schedulers.io())
    }
}
