/*
 * Receives from the presenter the type order, the targets and each type's loaded items with a
 * has-more flag, then showError or showContent once a full load ends; the two open methods
 * navigate with the presenter's cached data.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.indicators

import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookTarget
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.ui.base.BaseView
import io.torbenia.pandoratest.ui.fragment.measurements.MeasurementsSection

interface HealthBookView : BaseView {

    fun bindMeasurementsOrder(measurementsOrder: List<HealthBookType>)

    fun bindTarget(targets: Map<HealthBookType, HealthBookTarget>)

    /**
     * Called again after every page, with the whole list accumulated for the type.
     */
    fun bindActualItems(type: HealthBookType, measurements: List<HealthBookItem>, hasMoreMeasurements: Boolean)

    fun showError()

    fun showContent()

    fun openMeasurements(
        type: HealthBookType,
        target: HealthBookTarget,
        list: List<HealthBookItem>,
        page: Int
    )

    fun openMeasurementsOrder(section: MeasurementsSection)
}
