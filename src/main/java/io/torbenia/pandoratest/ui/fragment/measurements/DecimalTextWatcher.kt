/*
 * Restricts a decimal number typed into an EditText. afterTextChanged replaces any parsable value
 * at or above maxValue with decimalFormat's rendering of it; otherwise it cuts the digits before
 * the first '.' or ',' to maxIntegerDigits and those after it to maxFractionDigits. Rewrites go
 * through changeText, and every pass ends with the subclass hook notifyOnTextChanged.
 */
package io.torbenia.pandoratest.ui.fragment.measurements

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import java.text.DecimalFormat
import kotlin.math.min

abstract class DecimalTextWatcher(
    private val editText: EditText,
    private val maxValue: Float,
    private val maxIntegerDigits: Int,
    private val maxFractionDigits: Int,
    private val decimalFormat: DecimalFormat
) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {
        if (!TextUtils.isEmpty(editable)) {
            val number = editable.toString()

            try {
                // Input at or above maxValue becomes the formatted maxValue. A ',' is read as '.';
                // text that fails to parse is swallowed and trimming runs instead.
                if (number.replace(',', '.').toFloat() >= maxValue) {
                    // Moves the cursor to the end of the typed text, so changeText leaves it at
                    // the shorter of that length and the formatted maximum's length.
                    editText.setSelection(number.length)
                    changeText(decimalFormat.format(maxValue))
                    notifyOnTextChanged()
                    return
                }
            } catch (e: Exception) {
            }

            // Accept either '.' or ',' as the decimal separator
            var delimiter = "."
            var delimiterPosition = number.indexOf(".")
            if (delimiterPosition < 0) {
                delimiter = ","
                delimiterPosition = number.indexOf(",")
            }

            if (delimiterPosition >= 0) {
                // Everything after the first separator counts as fraction, any further separators
                // included.
                var decimalPart = number.substring(0, delimiterPosition)

                if (decimalPart.length > maxIntegerDigits) {
                    decimalPart = decimalPart.substring(0, maxIntegerDigits)
                }

                if (number.length - 1 > delimiterPosition) {

                    var floatPart = number.substring(delimiterPosition + 1, number.length)
                    if (floatPart.length > maxFractionDigits) {
                        floatPart = floatPart.substring(0, maxFractionDigits)
                    }

                    // With maxFractionDigits 2, "12,345" becomes "12,34", keeping the comma that
                    // was typed.
                    changeText(decimalPart + delimiter + floatPart)

                } else if (delimiterPosition == number.length - 1) {
                    // A trailing separator is kept after the truncated integer part.
                    changeText(decimalPart + delimiter)
                }

            } else {
                // With maxIntegerDigits 3 and a value below maxValue, "12345" becomes "123".
                if (number.length > maxIntegerDigits) {
                    number.substring(0, maxIntegerDigits).also { changeText(it) }
                }
            }
        }

        // Runs once per edit, empty text included, because changeText detaches this watcher before
        // its own setText.
        notifyOnTextChanged()
    }

    abstract fun notifyOnTextChanged()

    // Replaces the text without re-triggering this watcher
    private fun changeText(newText: CharSequence?) {
        editText.removeTextChangedListener(this)
        val selectionStart = editText.selectionStart
        editText.setText(newText)
        // The cursor position read before setText is clamped so it never points past the new text.
        editText.setSelection(min(newText?.length ?: 0, selectionStart))
        editText.addTextChangedListener(this)
    }

}
