/*
 * Declares two calls that send debug authorization data, one for details and one for policy
 * details; each takes a nullable token and yields a Single<Boolean>.
 */
package io.torbenia.pandoratest.domain.repository

import io.torbenia.pandoratest.api.model.debug.AuthorizationDetails
import io.torbenia.pandoratest.api.model.debug.AuthorizationPolicyDetails
import io.reactivex.Single

interface DebugRepository {
    fun sendDebugAuthorizationDetails(token: String?, authorizationDetails: AuthorizationDetails): Single<Boolean>

    fun sendDebugAuthorizationPolicyDetails(token: String?, authorizationPolicyDetails: AuthorizationPolicyDetails): Single<Boolean>
}
