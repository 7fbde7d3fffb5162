/*
 * Lists Rh factor values: NONE, NEGATIVE or POSITIVE.
 */
package io.torbenia.pandoratest.model

enum class RhFactor {
    NONE,
    NEGATIVE,
    POSITIVE
}
