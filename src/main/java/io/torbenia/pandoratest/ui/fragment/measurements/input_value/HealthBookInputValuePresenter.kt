/*
 * Holds the entered value and its allowed range for one HealthBookType, and drives the view. The
 * fragment sets the type, value, min and max before attachView. attachView then pushes the format
 * limits, the formatted value and the range message to the view. onValueChanged reparses each edit
 * and enables or disables OK, and onClickOk hands the current value back.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.input_value

import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.util.parseFloat

class HealthBookInputValuePresenter {
    private var view: HealthBookInputValueView? = null

    private var type: HealthBookType? = null
    private var value: Float? = null
    private var min: Float = Float.MIN_VALUE
    private var max: Float = Float.MAX_VALUE

    private fun getIntegerDigits(): Int {
        return type?.format?.maximumIntegerDigits ?: 0
    }

    private fun getFractionDigits(): Int {
        return type?.format?.maximumFractionDigits ?: 0
    }

    private fun getDecimalSeparator(): String {
        val symbol = type
            ?.takeIf {
                type != null
                        && it.format != null
                        && it.format?.decimalFormatSymbols != null
            }
            ?.format
            ?.decimalFormatSymbols
            ?.decimalSeparator
            ?: ','

        return symbol.toString()
    }

    private fun isValid(): Boolean {
        // An empty field (null) counts as valid, so OK stays enabled and returns null. For
        // example, with min 0 and max 300, a value of 250 enables OK and 350 disables it.
        return value == null || (min .. max).contains(value!!)
    }

    fun attachView(view: HealthBookInputValueView) {
        this.view = view

        // Without a type, only the OK button state is bound.
        type?.let { type ->
            with (view) {
                bindBoundaries(
                    max,
                    getIntegerDigits(),
                    getFractionDigits(),
                    type.format
                )
                bindValue(HealthBookItem.formatValue(type, value))
                bindMessage(
                    type,
                    HealthBookItem.formatValue(type, min),
                    HealthBookItem.formatValue(type, max)
                )
            }
        }

        bindSaveButton()
    }

    fun setType(type: HealthBookType?) {
        this.type = type
    }

    // Without an explicit bound, the type's own bound is used
    fun setMin(min: Float?) {
        // If the type has no minimum either, the range is open downward, starting at
        // -Float.MAX_VALUE.
        this.min = min ?: type?.min ?: -Float.MAX_VALUE
    }

    fun setMax(max: Float?) {
        this.max = max ?: type?.max ?: Float.MAX_VALUE
    }

    fun setValue(value: Float?) {
        this.value = value
    }

    fun detachView() {
        view = null
    }

    fun onClickOk() {
        view?.notifyValueChanged(value)
    }

    fun onValueChanged(text: String?) {
        val newValue = text
            ?.trim()
            ?.replace(getDecimalSeparator(), ".")

        value = if (newValue.isNullOrEmpty())
            null
        else
            parseFloat(newValue)

        bindSaveButton()
    }

    private fun bindSaveButton() {
        view?.bindSaveButton(isValid())
    }
}
