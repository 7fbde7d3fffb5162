/*
 * Declares a single server check that emits one Boolean.
 */
package io.torbenia.pandoratest.domain.manager

import io.reactivex.Single

interface CheckServerManager {

    fun checkServer(): Single<Boolean>
}
