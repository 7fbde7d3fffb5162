package io.torbenia.pandoratest.ui.fragment.authorization

/**
 * Any other URL, or none: the authorization is still going on.
 */
object Undefined : EsiaAuthorizationState(
    path = "",
    message = null
)
