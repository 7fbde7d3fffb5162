/*
 * Carries an integer code, an optional description and the failing URL; implementing Serializable
 * lets it go through Java serialization.
 */
package io.torbenia.pandoratest.api.model.debug

import java.io.Serializable

data class FailingUrl(
        val code: Int,
        val description: String?,
        val failingUrl: String?
) : Serializable
