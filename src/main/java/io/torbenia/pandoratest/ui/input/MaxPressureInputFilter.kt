/*
 * Keeps a systolic/diastolic entry within the given maximums. The filter builds the text as it
 * would read after the edit, then checks the number on the side of the slash where the edit lands.
 * A second slash is refused.
 */
package io.torbenia.pandoratest.ui.input

import android.text.InputFilter
import android.text.Spanned
import io.torbenia.pandoratest.util.parseInteger

class MaxPressureInputFilter(private val maxSystolic: Int, private val maxDiastolic: Int) : InputFilter {

	override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
		if (source.subSequence(start, end).isEmpty()) {
			return null
		}

		if (source.subSequence(start, end).toString() == "/" && dest.toString().contains("/")) {
			return ""
		}

		val newString = "${dest.subSequence(0, dstart)}${source.subSequence(start, end)}${dest.subSequence(dend, dest.length)}"

		if (newString.contains("/")) {
			val parts = newString.split(Regex("/")).toTypedArray()
			val beforeSlash = parts.firstOrNull()
			val afterSlash = parts.getOrNull(1)

			return when {
				// An empty string drops the edit, and a side that parseInteger cannot read is
				// rejected too.
				newString.indexOf("/") > dstart -> if (parseInteger(beforeSlash)?.let { it <= maxSystolic } == true) null else ""
				dstart > newString.indexOf("/") -> if (parseInteger(afterSlash)?.let { it <= maxDiastolic } == true) null else ""
				else -> null
			}
		} else {
			// With no slash, a value over maxSystolic pushes the input into the diastolic part:
			// with a maximum of 300, typing "1" after "30" gives "30/1".
			return (parseInteger(newString) ?: 0).let { if (it > maxSystolic) "/${source.subSequence(start, end)}" else null }
		}
	}
}
