/*
 * Holds the state of the pressure input dialog and decides what it shows. The fragment sets
 * pressure, systolic and diastolic before attachView, which binds the bounds, the prompt and the
 * initial button state. Each text change is parsed into the value that pressure selects and then
 * validated. A value must lie in its own range and must respect the systolic-above-diastolic
 * ordering. The save button is enabled only when all checks hold, and onClickSave reports the
 * edited value to the view.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.input_pressure

import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookPressure
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.util.clearNonDigit
import io.torbenia.pandoratest.util.parseInteger

class HealthBookInputPressurePresenter {

    /**
     * Chooses which value the dialog edits; it must be set before attachView, since getMaxValue
     * throws for null.
     */
    var pressure: HealthBookPressure? = null
    var systolic: Int? = null
    var diastolic: Int? = null
    private val type = HealthBookType.PRESSURE
    private var view: HealthBookInputPressureView? = null

    /**
     * Range of the value being edited; any pressure other than the two known ones throws.
     */
    private fun getMaxValue(): Int = when (pressure) {
        HealthBookPressure.SYSTOLIC -> type.maxSystolic
        HealthBookPressure.DIASTOLIC -> type.maxDiastolic
        else -> throw IllegalArgumentException()
    }

    private fun getMinValue(): Int = when (pressure) {
        HealthBookPressure.SYSTOLIC -> type.minSystolic
        HealthBookPressure.DIASTOLIC -> type.minDiastolic
        else -> throw IllegalArgumentException()
    }

    /**
     * True when diastolic is being edited or systolic is null; otherwise systolic must lie in
     * minSystolic..maxSystolic inclusive.
     */
    private val isValidSystolic: Boolean
        get() {
            if (pressure != HealthBookPressure.DIASTOLIC) {
                systolic?.let {
                    if (!(type.minSystolic..type.maxSystolic).contains(it)) {
                        return false
                    }
                }
            }
            return true
        }

    /**
     * Mirrors isValidSystolic for the diastolic value.
     */
    private val isValidDiastolic: Boolean
        get() {
            if (pressure != HealthBookPressure.SYSTOLIC) {
                diastolic?.let {
                    if (!(type.minDiastolic..type.maxDiastolic).contains(it)) {
                        return false
                    }
                }
            }
            return true
        }

    // When the other value is in its range, systolic must be greater than diastolic
    private val isValidPressure: Boolean
        get() = when (pressure) {
            // Null values count as 0. If diastolic is 90 and 90 lies within the diastolic range, a
            // systolic of 80 or 90 fails and 91 passes; a diastolic outside its range never fails
            // here.
            HealthBookPressure.SYSTOLIC -> {
                !(type.minDiastolic <= (diastolic ?: 0)
                        && (diastolic ?: 0) <= type.maxDiastolic
                        && (systolic ?: 0) <= (diastolic ?: 0))
            }
            HealthBookPressure.DIASTOLIC -> {
                !(type.minSystolic <= (systolic ?: 0)
                        && (systolic ?: 0) <= type.maxSystolic
                        && (systolic ?: 0) <= (diastolic ?: 0))
            }
            else -> false
        }

    fun attachView(view: HealthBookInputPressureView) {
        this.view = view
        onAttached(view)
    }

    fun detachView() {
        view = null
    }

    private fun onAttached(view: HealthBookInputPressureView) {
        // The filter's lower bound is 0, not the range minimum; the real minimum is enforced by
        // the validity checks, which keep the save button disabled.
        view.bindBoundaries(0, getMaxValue())
        when (pressure) {
            HealthBookPressure.SYSTOLIC -> bindSystolic()
            HealthBookPressure.DIASTOLIC -> bindDiastolic()
            else -> Unit
        }
        // Runs the checks once so the error text and save button match the initial values before
        // any typing.
        processPressure()
    }

    private fun bindSystolic() {
        view?.bindSystolic(
            systolic?.toString() ?: "",
            HealthBookItem.formatValue(type, getMinValue().toFloat()),
            HealthBookItem.formatValue(type, getMaxValue().toFloat()),
        )
    }

    private fun bindDiastolic() {
        view?.bindDiastolic(
            diastolic?.toString() ?: "",
            HealthBookItem.formatValue(type, getMinValue().toFloat()),
            HealthBookItem.formatValue(type, getMaxValue().toFloat()),
        )
    }

    fun onInputChanged(text: String?) {
        // The error is hidden first and shown again by processPressure only if the new value still
        // breaks the ordering.
        view?.hidePressureError()
        // Strips surrounding spaces and non-digits, and empty text becomes null; also runs even
        // when the chain is null, so clearing the field resets the edited value to null.
        clearNonDigit(text?.trim())
            ?.takeIf { it.isNotEmpty() }
            ?.let { parseInteger(it) }
            .also { setPressureValue(it) }

        processPressure()
    }

    private fun processPressure() {
        if (!isValidPressure) {
            view?.showPressureError()
        }
        view?.bindSaveButton(isValidSystolic && isValidDiastolic && isValidPressure)
    }

    private fun setPressureValue(value: Int?) {
        when (pressure) {
            HealthBookPressure.SYSTOLIC -> systolic = value
            HealthBookPressure.DIASTOLIC -> diastolic = value
            else -> Unit
        }
    }

    fun onClickSave() {
        when (pressure) {
            // The value may be null if the field is empty yet all checks pass; the fragment then
            // returns a result without the key.
            HealthBookPressure.SYSTOLIC -> view?.notifySystolicChanged(systolic)
            HealthBookPressure.DIASTOLIC -> view?.notifyDiastolicChanged(diastolic)
            else -> Unit
        }
    }
}
