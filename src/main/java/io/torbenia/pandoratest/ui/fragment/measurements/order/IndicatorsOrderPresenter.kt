/*
 * Holds the working order of measurement types for one section. setSection loads it from the
 * DataStorage property that matches the section, onMoveItem applies one net move per finished
 * drag, and onClickSave writes the list back to that same property before notifying the view. An
 * unknown or null section, or no stored value, gives an empty list, and saving then changes
 * nothing.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.order

import io.torbenia.pandoratest.manager.DataStorage
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.measurements.MeasurementsSection

class IndicatorsOrderPresenter(private val storage: DataStorage) : BasePresenter<IndicatorsOrderView>() {

    private var section: MeasurementsSection? = null

    private val measurementsOrder = mutableListOf<HealthBookType>()

    fun setSection(section: MeasurementsSection?) {
        this.section = section
        // Each call reloads from storage, so any unsaved moves are discarded.
        setupMeasurementsOrder()
    }

    private fun setupMeasurementsOrder() {
        measurementsOrder.apply {
            clear()
            addAll(getStoredMeasurementsOrder())
        }
    }

    // ---- BasePresenter ----

    override fun onAttached(view: IndicatorsOrderView) {
        view.bindHealthBookTypes(measurementsOrder)
    }

    // ---- Actions ----

    fun onMoveItem(from: Int, to: Int) {
        // Same remove-then-insert arithmetic as the adapter's moveItem, so this list ends in the
        // same order as the rows on screen.
        measurementsOrder.add(to, measurementsOrder.removeAt(from))
    }

    // ---- Measurements order ----

    private fun getStoredMeasurementsOrder(): List<HealthBookType> = when (section) {
        MeasurementsSection.HEALTH_BOOK -> storage.healthBookOrder ?: emptyList()
        MeasurementsSection.PREGNANCY -> storage.pregnancyMeasurementsOrder ?: emptyList()
        MeasurementsSection.ONCOLOGY -> storage.oncologyMeasurementsOrder ?: emptyList()
        else -> emptyList()
    }

    private fun saveMeasurementsOrder() { when (section) {
        MeasurementsSection.HEALTH_BOOK -> storage.healthBookOrder = measurementsOrder
        MeasurementsSection.PREGNANCY -> storage.pregnancyMeasurementsOrder = measurementsOrder
        MeasurementsSection.ONCOLOGY -> storage.oncologyMeasurementsOrder = measurementsOrder
        else -> Unit
    } }

    // ---- Actions ----

    fun onClickSave() {
        saveMeasurementsOrder()
        // Storage is written even when no view is attached; only the notification is skipped then.
        view?.notifySaveSuccessful()
    }

}
