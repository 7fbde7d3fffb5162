/*
 * Wraps a single phone string in an object, with no checks.
 */
package io.torbenia.pandoratest.api.model

data class Phone (
        val phone: String
)
