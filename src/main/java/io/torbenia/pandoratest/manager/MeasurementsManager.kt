/*
 * Declares one call that returns every health book value, grouped by type, as a single map.
 */
package io.torbenia.pandoratest.manager

import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.reactivex.Single

interface MeasurementsManager {
    fun getAllMeasurements(): Single<Map<HealthBookType, List<HealthBookItem>>>
}
