/*
 * Calls the presenter makes on its screen: the prompt with the current value, input bounds, the
 * ordering error, save-button state, and the saved value.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.input_pressure

interface HealthBookInputPressureView {
    fun bindSystolic(systolic: String, min: String, max: String)
    fun bindDiastolic(diastolic: String, min: String, max: String)
    fun bindBoundaries(min: Int, max: Int)
    fun showPressureError()
    fun hidePressureError()
    fun bindSaveButton(enabled: Boolean)
    fun notifySystolicChanged(systolic: Int?)
    fun notifyDiastolicChanged(diastolic: Int?)
}
