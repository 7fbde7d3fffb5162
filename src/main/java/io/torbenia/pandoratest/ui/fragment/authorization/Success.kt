package io.torbenia.pandoratest.ui.fragment.authorization

/**
 * The redirect reached the app's own server: the user is signed in. Its path is not matched.
 */
object Success : EsiaAuthorizationState(
    path = "",
    message = null
)
