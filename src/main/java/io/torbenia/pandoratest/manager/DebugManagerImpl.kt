/*
 * Sends debug authorization details and authorization policy details to the server through
 * DebugRepository, together with the current sessionId. Each call subscribes on the io scheduler
 * only, so the Boolean result arrives on an io thread unless the caller switches threads.
 */
package io.torbenia.pandoratest.manager

import io.torbenia.pandoratest.api.model.debug.AuthorizationDetails
import io.torbenia.pandoratest.api.model.debug.AuthorizationPolicyDetails
import io.torbenia.pandoratest.domain.manager.DebugManager
import io.torbenia.pandoratest.domain.repository.DebugRepository
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class DebugManagerImpl(private val debugRepository: DebugRepository,
                       dataStorage: DataStorage) : BaseManager2(dataStorage), DebugManager {

    /**
     * sessionId may be null here; it is passed on without a check.
     */
    override fun sendDebugAuthorizationInfo(authorizationDetails: AuthorizationDetails): Single<Boolean> {
        return debugRepository.sendDebugAuthorizationDetails(sessionId, authorizationDetails).subscribeOn(Schedulers.io())
    }

    override fun sendDebugAuthorizationPolicyDetails(authorizationPolicyDetails: AuthorizationPolicyDetails): Single<Boolean> {
        return debugRepository.sendDebugAuthorizationPolicyDetails(sessionId, authorizationPolicyDetails)
            .subscribeOn(Schedulers.io())
    }
}
