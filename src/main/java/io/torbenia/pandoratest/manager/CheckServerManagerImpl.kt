/*
 * Checks server availability through CheckServerRepository, running the call on io and delivering
 * the Boolean on the Android main thread via sendFromUi.
 */
package io.torbenia.pandoratest.manager

import io.torbenia.pandoratest.domain.manager.CheckServerManager
import io.torbenia.pandoratest.domain.repository.CheckServerRepository
import io.reactivex.Single

class CheckServerManagerImpl(private val checkServerRepository: CheckServerRepository,
                             storage: DataStorage) : BaseManager2(storage), CheckServerManager {
    override fun checkServer(): Single<Boolean> =
        sendFromUi(checkServerRepository.checkServer())

}
