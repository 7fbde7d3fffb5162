/*
 * Pairs a required policy string with an optional session, API throwable and error text, each
 * defaulting to null, in one Serializable value.
 */
package io.torbenia.pandoratest.api.model.debug

import io.torbenia.pandoratest.api.model.exception.BaseApiThrowable
import io.torbenia.pandoratest.model.Session
import java.io.Serializable

data class AuthorizationPolicyDetails(
    val policy: String,
    val session: Session? = null,
    val throwable: BaseApiThrowable? = null,
    val error: String? = null
) : Serializable
