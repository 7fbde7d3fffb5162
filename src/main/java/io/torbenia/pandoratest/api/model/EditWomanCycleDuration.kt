/*
 * Request body built by setCycleDuration, carrying the duration unchanged.
 */
package io.torbenia.pandoratest.api.model

data class EditWomanCycleDuration (val duration: Int)
