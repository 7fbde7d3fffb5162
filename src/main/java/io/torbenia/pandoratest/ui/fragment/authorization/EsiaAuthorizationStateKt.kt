/*
 * Classifies a URL into an authorization state, ignoring case. Error paths are checked before the
 * base-URL prefix, so an error page on that server yields the error, and null or unmatched URLs
 * yield Undefined.
 */
@file:JvmName("EsiaAuthorizationStateKt")

package io.torbenia.pandoratest.ui.fragment.authorization

private val authorizationBaseUrl get() = io.torbenia.pandoratest.api.BaseApi.serverUrl("https://pandora.example")

fun processAuthorizationState(url: String?): EsiaAuthorizationState =
    when {
        url?.contains(ActiveError.path, true) == true -> ActiveError
        url?.contains(PassportError.path, true) == true -> PassportError
        url?.startsWith(authorizationBaseUrl, true) == true -> Success
        else -> Undefined
    }
