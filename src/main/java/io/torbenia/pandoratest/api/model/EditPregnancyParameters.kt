/*
 * Pregnancy parameters whose fields all default to null, so callers may set any subset.
 */
package io.torbenia.pandoratest.api.model

import java.io.Serializable

data class EditPregnancyParameters (
    val initialWeight: Float? = null,
    val height: Int? = null,
    val normalSystolicPressure: Int? = null,
    val normalDiastolicPressure: Int? = null
) : Serializable
