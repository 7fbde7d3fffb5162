/*
 * Pairs an ukl value with a biologicalRelationship flag, and nothing else.
 */
package io.torbenia.pandoratest.api.model

data class BiologicalRelationship (val ukl: Long, val biologicalRelationship: Boolean)
