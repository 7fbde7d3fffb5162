package io.torbenia.pandoratest.api.model

/**
 * Wraps a single non-null e-mail address.
 */
data class Email(
        val email: String
)
