/*
 * Groups health book measurement types into sections, each listing the HealthBookType values it
 * covers in a fixed order.
 */
package io.torbenia.pandoratest.ui.fragment.measurements

import io.torbenia.pandoratest.model.healthbook.HealthBookType

enum class MeasurementsSection(val types: List<HealthBookType>) {

    /**
     * Covers every type, in enum declaration order.
     */
    HEALTH_BOOK(HealthBookType.values().toList()),
    PREGNANCY(
        listOf(
            HealthBookType.WEIGHT,
            HealthBookType.PRESSURE,
            HealthBookType.GLUCOSE
        )
    ),
    ONCOLOGY(
        listOf(
            HealthBookType.WEIGHT,
            HealthBookType.PRESSURE,
            HealthBookType.TEMPERATURE
        )
    );

}
