/*
 * Callbacks the presenter uses to push input limits, text, the range message and OK-button state
 * into the dialog, and to return the confirmed value.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.input_value

import io.torbenia.pandoratest.model.healthbook.HealthBookType

import java.text.DecimalFormat

interface HealthBookInputValueView {
    fun bindBoundaries(max: Float, integerDigits: Int, fractionDigits: Int, format: DecimalFormat)

    fun bindValue(value: String)
    fun bindMessage(type: HealthBookType, min: String, max: String)
    fun bindSaveButton(enabled: Boolean)

    fun notifyValueChanged(value: Float?)
}
