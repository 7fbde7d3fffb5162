/*
 * Sealed, serializable base for authorization outcomes, each carrying a URL path and an optional
 * message.
 */
package io.torbenia.pandoratest.ui.fragment.authorization

import java.io.Serializable

sealed class EsiaAuthorizationState(
        val path: String,
        val message: String?
) : Serializable
