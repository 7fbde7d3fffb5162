/*
 * Applies the same systolic/diastolic limiting, but takes its maxima from HealthBookType.PRESSURE
 * and accepts nullable framework arguments. The field is rebuilt as it would read after the edit
 * and then checked against the limit on the relevant side of the separator.
 */
package io.torbenia.pandoratest.ui.input

import android.text.InputFilter
import android.text.Spanned
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.util.parseInteger

class PressureInputFilter : InputFilter {

	/**
	 * The limits are read once, when the filter is constructed.
	 */
	private val maxSystolic = HealthBookType.PRESSURE.maxSystolic
	private val maxDiastolic = HealthBookType.PRESSURE.maxDiastolic

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        if (source?.subSequence(start, end)?.isEmpty() == true) {
            return null
        }

		if (source?.subSequence(start, end)?.toString() == SEPARATOR && dest.toString().contains(SEPARATOR)) {
            return ""
        }

        // The text before dstart comes first, then the incoming range, then the text after dend.
        val newString = "${dest?.subSequence(0, dstart)}${source?.subSequence(start, end)}${dest?.subSequence(dend, dest.length)}"

		if (newString.contains(SEPARATOR)) {
			val parts = newString.split(SEPARATOR)
            val beforeSlash = parts.firstOrNull()
            val afterSlash = parts.getOrNull(1)
            return when {
                // The edit is in the systolic part when the separator ends up after dstart. An
                // edit exactly at the separator's index falls to the last branch and is accepted.
                newString.indexOf(SEPARATOR) > dstart -> if (parseInteger(beforeSlash)?.let { it <= maxSystolic } == true) null else ""
                dstart > newString.indexOf(SEPARATOR) -> if (parseInteger(afterSlash)?.let { it <= maxDiastolic } == true) null else ""
                else -> null
            }
        } else {
            // When parseInteger returns null or the value exceeds maxSystolic, the input is
            // inserted with SEPARATOR in front of it.
            return parseInteger(newString).let { if (it == null || it > maxSystolic) "$SEPARATOR${source?.subSequence(start, end)}" else null }
        }
    }

    companion object {
		const val SEPARATOR = "/"
    }
}
