/*
 * Groups the health book items recorded for one HealthBookType with an overdue flag, as a
 * Serializable value.
 */
package io.torbenia.pandoratest.model.pregnancy

import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import java.io.Serializable

data class MeasurementIndicator(
    val type: HealthBookType,
    val values: List<HealthBookItem>,
    val overdue: Boolean
) : Serializable
