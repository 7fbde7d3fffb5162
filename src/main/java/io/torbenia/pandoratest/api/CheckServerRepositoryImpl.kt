/*
 * Reports whether the server answers a check request with status 200.
 */
package io.torbenia.pandoratest.api

import io.torbenia.pandoratest.api.service.CheckServerApi
import io.torbenia.pandoratest.domain.repository.CheckServerRepository
import io.reactivex.Single

internal class CheckServerRepositoryImpl : BaseApi<CheckServerApi>(CheckServerApi::class.java), CheckServerRepository {
    /**
     * This call does not go through send. Only code 200 gives true, so any other status, including
     * another 2xx, gives false.
     */
    override fun checkServer(): Single<Boolean> = mService.checkServer()
        .map { response -> response.code() == 200 }
}
