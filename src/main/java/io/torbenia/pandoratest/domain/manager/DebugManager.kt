/*
 * Declares two debug calls that send authorization details or authorization policy details, each
 * emitting a single Boolean through a Single.
 */
package io.torbenia.pandoratest.domain.manager

import io.torbenia.pandoratest.api.model.debug.AuthorizationDetails
import io.torbenia.pandoratest.api.model.debug.AuthorizationPolicyDetails
import io.reactivex.Single

interface DebugManager {

    fun sendDebugAuthorizationInfo(authorizationDetails: AuthorizationDetails): Single<Boolean>

    fun sendDebugAuthorizationPolicyDetails(authorizationPolicyDetails: AuthorizationPolicyDetails): Single<Boolean>
}
