/*
 * Declares a one-shot server check that yields a Boolean through an RxJava Single.
 */
package io.torbenia.pandoratest.domain.repository

import io.reactivex.Single

interface CheckServerRepository {

    fun checkServer(): Single<Boolean>

    companion object {
        const val CODE_SUCCESS = 200
    }
}
