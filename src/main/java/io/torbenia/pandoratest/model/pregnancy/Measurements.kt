/*
 * Wraps a nullable list of measurement indicators as a Serializable value.
 */
package io.torbenia.pandoratest.model.pregnancy

import java.io.Serializable

data class Measurements(
    val indicators: List<MeasurementIndicator>?
) : Serializable
