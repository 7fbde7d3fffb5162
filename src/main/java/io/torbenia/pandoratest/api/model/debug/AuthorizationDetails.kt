/*
 * Groups a list of URLs and a list of failing URLs with an optional authorization state, which
 * defaults to null, into one Serializable value.
 */
package io.torbenia.pandoratest.api.model.debug

import io.torbenia.pandoratest.ui.fragment.authorization.EsiaAuthorizationState
import java.io.Serializable

data class AuthorizationDetails(
    val esiaUrls: List<String>,
    val failingUrls: List<FailingUrl>,
    val authorizationState: EsiaAuthorizationState? = null
) : Serializable
