/*
 * Reduces input to Cyrillic letters, Ё/ё, Latin letters and spaces, removing other characters. It
 * returns null when every character in the range passes. Otherwise it returns only the kept
 * characters, carrying spans over from styled sources, and invokes no callback.
 */
package io.torbenia.pandoratest.ui.input

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import java.util.regex.Pattern

class RuEnLettersInputFilter : InputFilter {
	private val ruPattern = Pattern.compile("[А-яЁё ]+")
	private val enPattern = Pattern.compile("[a-zA-Z ]+")

	override fun filter(
		source: CharSequence, start: Int, end: Int,
		dest: Spanned?, dstart: Int, dend: Int
	): CharSequence? {
		var keepOriginal = true
		val sb = StringBuilder(end - start)
		for (i in start until end) {
			val char = source[i]
			if (getAllowed(char)) {
				sb.append(char)
			} else {
				keepOriginal = false
			}
		}
		if (keepOriginal) {
			return null
		} else {
			if (source is Spanned) {
				val sp = SpannableString(sb)
				TextUtils.copySpansFrom(source, start, sb.length, null, sp, 0)
				return sp
			} else {
				return sb
			}
		}
	}

	private fun getAllowed(char: Char): Boolean {
		// Each character is lowercased and matched on its own against either alphabet's pattern.
		val s = char.toString().lowercase()
		val isLetter = ruPattern.matcher(s).matches() ||
				enPattern.matcher(s).matches()
		return isLetter
	}
}
