/*
 * Rejects any edit that would make the field's whole text parse to an integer outside 0..maxValue.
 * When it rejects, it passes the bounds and the rejected number to onOutOfRange.
 */
package io.torbenia.pandoratest.ui.fragment.account.edit_information_doctor

import android.text.InputFilter
import android.text.Spanned

class PressureInputFilter(
    private val minValue: Int,
    private val maxValue: Int,
    private val onOutOfRange: ((min: Int, max: Int, value: Int) -> Unit)? = null,
) : InputFilter {

    // Starts at 0 so partially typed values below minValue are still accepted
    private val allowedRange = 0..maxValue

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        // Rebuilds the text as it would read after the edit: prepend when dend is 0, append when
        // dstart is at the end, otherwise splice. For example, dest "12" with "5" appended gives
        // 125.
        val nextValue = (if (dend == 0) {
            source.subSequence(start, end).toString() + dest.toString()
        } else if (dstart == dest.length) {
            dest.toString() + source.subSequence(start, end)
        } else {
            dest.subSequence(
                0,
                dstart
            ).toString() + source.subSequence(start, end) + dest.subSequence(
                dend,
                dest.length
            )
        }).toIntOrNull()

        // Text that does not parse as an integer, such as an empty field, passes through.
        // Returning "" drops the typed source, while null keeps it.
        if (nextValue != null && !allowedRange.contains(nextValue)) {
            onOutOfRange?.invoke(minValue, maxValue, nextValue)
            return ""
        }

        return null
    }
}
